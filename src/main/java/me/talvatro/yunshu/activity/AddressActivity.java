/*
 * Lists the signed-in user's delivery addresses in a pull-to-refresh list with pulling turned off.
 * A tapped address is either opened for editing or, when the screen was opened through
 * startForResult, returned to the caller. addressList backs the adapter, and the request callback
 * clears and refills it, then notifies the adapter. loadAddresses runs in onCreate and again
 * whenever an update MessageEvent arrives, and the add button or the empty view opens the editor
 * for a new address.
 */
package me.talvatro.yunshu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.AddressListAdapter;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.model.user.Addresses;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收货地址
 */
public class AddressActivity extends BaseActivity {

    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddressActivity.class);
        // Extra value 1 switches item taps from editing to returning the address; start leaves the
        // extra unset, so readIntentType falls back to 0.
        intent.putExtra("extra_type", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.ptr_lv)
    PullToRefreshListView ptrLv;
    @Bind(R.id.tv_add)
    TextView tvAdd;

    private View emptyView;

    private List<Address> addressList;
    private AddressListAdapter adapter;
    /**
     * 1 selects pick mode; any other value selects edit mode.
     */
    private int addressType;

    @OnClick({R.id.tv_add, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                AddressEditActivity.start(AddressActivity.this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        readIntentType();
        initAdapter();
        initListView();
        loadAddresses();
    }

    private void readIntentType() {
        if (getIntent() != null) {
            addressType = getIntent().getIntExtra("extra_type", 0);
        }
    }

    private void initAdapter() {
        addressList = new ArrayList<>();
        // The list is created once here and refilled by loadAddresses, which then calls
        // notifyDataSetChanged on this adapter.
        adapter = new AddressListAdapter(this, addressList);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_address_empty_view, null);
    }

    private void initListView() {
        initTitleBar();
        tvTitle.setText("我的收件地址");
        // DISABLED turns off pull gestures, so the list changes only through loadAddresses.
        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrLv.setAdapter(adapter);
        ptrLv.setEmptyView(emptyView);
        // The empty view starts hidden, before any response has arrived.
        emptyView.setVisibility(View.GONE);
        emptyView.findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressEditActivity.start(AddressActivity.this);
            }
        });
        ptrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are offset by one from addressList and position 0 is skipped; with
                // three addresses, tapping position 3 maps to addressList.get(2), while position 4
                // fails the size check and is ignored.
                if (position - 1 >= 0 && addressList.size() > position - 1) {
                    // type 1: pick an address and hand it back to the caller
                    if (addressType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("key_address", addressList.get(position - 1));
                        setResult(RESULT_OK, intent);
                        // onBackPressed runs after setResult, so the caller receives RESULT_OK
                        // with the chosen address under key_address.
                        onBackPressed();
                    } else {
                        AddressEditActivity.startEdit(AddressActivity.this, addressList.get(position - 1));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Other types are ignored; this one triggers a full reload of the list.
        if ("UPDATE_ADDRESS_ACTIVITY".equals(event.getType())) {
            loadAddresses();
        }
    }

    private void loadAddresses() {
        new ApiRequest.Builder<Addresses>(this)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).getAddresses(AppManager.getInstance().getSignedInUserId()))
                .build()
                .execute(new ApiCallback<Addresses>() {

                    @Override
                    public void onError(ErrorBody error) {

                    }

                    @Override
                    public void onSuccess(Addresses addresses) {
                        addressList.clear();
                        // A response without a list leaves addressList empty rather than failing.
                        if (addresses.getList() != null) {
                            addressList.addAll(addresses.getList());
                        }
                        adapter.notifyDataSetChanged();
                        // With no addresses the add button is hidden, and the empty view's root,
                        // which also opens the editor, becomes the way to add one.
                        if (addressList.size() <= 0) {
                            tvAdd.setVisibility(View.GONE);
                        } else {
                            tvAdd.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

}
