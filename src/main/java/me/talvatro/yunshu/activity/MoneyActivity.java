/*
 * Shows the signed-in user's balance of change and routes four actions: withdrawal, the record
 * list, score exchange and a rules dialog. onCreate binds views, registers on the default
 * EventBus, sets the title and fetches user info. The fetched User is kept in a field that both
 * the balance text and the exchange action read, so it stays null until the first fetch succeeds.
 * An event of one particular type refetches the user later, and onDestroy unregisters from the
 * bus.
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
import me.talvatro.yunshu.ui.dialog.RuleDialog;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoneyActivity extends BaseActivity {
    @Bind(R.id.tv_money) TextView tvMoney;

    private User user;

    /**
     * Guards entry: when the session is not logged in, a toast is shown and the login screen opens
     * instead of this one.
     */
    public static void start(Context context) {
        if (SessionManager.isLoggedIn()) {
            context.startActivity(new Intent(context, MoneyActivity.class));
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        // This pairs with the unregister in onDestroy; without that, the bus would keep a
        // reference to the finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        initData();

        initTitle();
        loadUserInfo();
    }

    private void initData() {

    }

    private void initTitle() {
        initTitleBar();
        tvTitle.setText("我的零钱");
    }

    /**
     * Requests the user by the signed-in id. On success the result replaces user and the balance
     * text is refreshed, while an error leaves the previous user and text untouched.
     */
    private void loadUserInfo() {
        new ApiRequest.Builder<>(this)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).getUserInfo(AppManager.getInstance().getSignedInUserId()))
                .build()
                .execute(new ApiCallback<User>() {
                    @Override public void onSuccess(User data) {
                        user = data;
                        refreshMoney();
                    }

                    @Override public void onError(ErrorBody error) {

                    }
                });
    }

    private void refreshMoney() {
        if (user != null) {
            tvMoney.setText(user.getChange());
        }
    }

    @OnClick({R.id.withdrawals, R.id.detail, R.id.exchange, R.id.rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdrawals:
                WithdrawalsActivity.start(this);
                break;
            case R.id.detail:
                RecordListActivity.start(this, 1);
                break;
            case R.id.exchange:
                // Exchange does nothing until user info has loaded, since the score passed on
                // comes from the fetched User.
                if (user != null) {
                    ScoreExchangeActivity.start(this, user.getPoint());
                }
                break;
            case R.id.rule:
                new RuleDialog(this, 1).show();
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Reloads the balance when another screen changes money or score.
    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if ("UPDATE_MONEY_AND_SCORE_ACTIVITY".equals(event.getType())) {
            loadUserInfo();
        }
    }

}
