/*
 * Screen shown after a payment, driven by the trade number passed in the intent. On creation it
 * posts an "UPDATE_MYSELF_FRAGMENT" event, sets the title and requests the order through
 * OrderApi.success. A successful reply fills five labels. The order field stays null until that
 * reply arrives, and both showOrder and the detail click check it. The back view opens
 * MainActivity at tab 0.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.model.order.OrderSuccess;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 付款成功后显示的页面
 * Activity shown after payment
 */
public class PaySuccessActivity extends BaseActivity {

    @Bind(R.id.tv_trade_number)
    TextView tvTradeNumber;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    private String tradeNumber;
    /**
     * Set only by a successful load; while null, the detail button does nothing.
     */
    private Order order;

    /**
     * 启动页面
     *
     * @param context 上下文
     * @param tradeNumber 订单号
     */
    public static void start(Context context, String tradeNumber) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("extra_trade_number", tradeNumber);
        context.startActivity(intent);
    }

    private void readIntent() {
        if (getIntent() != null) {
            tradeNumber = getIntent().getStringExtra("extra_trade_number");
        }
    }

    /**
     * 发送更新个人信息的事件
     * post update message
     */
    private void postUpdateEvent() {
        // Posted once in onCreate, before the order request, so it goes out whether or not loading
        // succeeds.
        EventBus.getDefault().post(new MessageEvent("UPDATE_MYSELF_FRAGMENT", null));
    }

    private void setupViews() {
        initTitleBar();
        tvTitle.setText("支付成功");
    }

    /**
     * 加载订单详情，包含收件人，联系电话等信息
     * load order data
     */
    private void loadOrder() {
        // An empty or missing trade number sends no request, leaving the labels with their layout
        // text.
        if (!TextUtils.isEmpty(tradeNumber)) {
            ApiRequest<OrderSuccess> request = new ApiRequest<>(
                    this,
                    ApiClient.getRetrofit().create(OrderApi.class).success(tradeNumber)
            );
            request.execute(new ApiCallback<OrderSuccess>() {
                @Override
                public void onSuccess(OrderSuccess result) {
                    // getOrder may yield null; showOrder checks for that before touching the
                    // labels.
                    order = result.getOrder();
                    showOrder();
                }

                // A failed load changes nothing here; the labels stay unfilled and order stays
                // null.
                @Override
                public void onError(ErrorBody errorBody) {

                }
            });
        }
    }

    private void showOrder() {
        if (order != null) {
            // Each label is built from a string resource with one placeholder, filled from the
            // matching order field.
            tvTradeNumber.setText(getString(R.string.trade_number_s, order.getTradeNumber()));
            tvName.setText(getString(R.string.receive_user_name_s, order.getName()));
            tvPhone.setText(getString(R.string.phone_s, order.getPhone()));
            tvAddress.setText(getString(R.string.receive_address_s, order.getAddress()));
            tvMessage.setText(getString(R.string.order_message_s, order.getMessage()));
        }
    }

    @OnClick({R.id.detail, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail:
                if (order != null) {
                    OrderDetailActivity.start(this, order.getTradeNumber());
                }
                break;
            case R.id.back:
                // Goes to MainActivity's first tab rather than returning to the previous screen.
                MainActivity.startAtTab(this, 0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        readIntent();
        postUpdateEvent();
        setupViews();
        loadOrder();
    }
}
