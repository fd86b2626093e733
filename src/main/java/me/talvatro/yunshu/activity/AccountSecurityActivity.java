/*
 * Shows the signed-in user's account security screen. The phone number comes from a user-info
 * request made in onCreate, which is repeated whenever a matching MessageEvent arrives. Three rows
 * lead to password change, phone editing and account linking. currentUser is shared by the request
 * callback, showPhoneNumber and onClick, and it stays null until the first successful response, so
 * the phone text and phone row do nothing before then.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.user.User;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.action.H5Links;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号安全
 */
public class AccountSecurityActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.tv_phone)
    TextView tvPhone;

    private User currentUser;

    @OnClick({R.id.rl_password, R.id.rl_phone, R.id.rl_third_bind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_password:
                H5Links.openChangePassword(this);
                break;
            case R.id.rl_phone:
                // Until loadUserInfo has succeeded there is no number to pass, so a tap on the
                // phone row is ignored.
                if (currentUser != null) {
                    PhoneEditActivity.start(this, currentUser.getPhone_number());
                }
                break;
            case R.id.rl_third_bind:
                RelatedAccountActivity.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        // Binding must precede initViews, which reaches tvPhone through showPhoneNumber.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so reload events are received only
        // between those two calls.
        EventBus.getDefault().register(this);
        initData();
        initViews();
        loadUserInfo();
    }

    private void initData() {
    }

    private void initViews() {
        initTitleBar();
        tvTitle.setText("账号安全");
        // currentUser is still null on this call from onCreate, so nothing is set yet; the text is
        // filled once the request succeeds.
        showPhoneNumber();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // A post of this type makes the screen fetch the user again and redisplay the number;
        // other types are ignored.
        if ("UPDATE_ACCOUNT_SECURITY_ACTIVITY".equals(event.getType())) {
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        new ApiRequest.Builder<User>(this)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).getUserInfo(AppManager.getInstance().getSignedInUserId()))
                .build()
                .execute(new ApiCallback<User>() {
                    @Override
                    public void onError(ErrorBody error) {

                    }

                    @Override
                    public void onSuccess(User user) {
                        currentUser = user;
                        showPhoneNumber();
                    }
                });
    }

    private void showPhoneNumber() {
        if (currentUser != null) {
            tvPhone.setText(currentUser.getPhone_number());
        }
    }

}
