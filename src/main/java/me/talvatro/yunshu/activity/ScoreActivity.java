/*
 * Shows the signed-in user's points. start opens the screen only when SessionManager reports a
 * login; otherwise it shows a toast and opens the login screen. onCreate registers with EventBus
 * and loads the user, whose point value then fills tvScore. The buttons open the record list, the
 * exchange screen with the current points, or a rule dialog. An "UPDATE_MONEY_AND_SCORE_ACTIVITY"
 * event reloads the user so the shown points stay current. The exchange screen posts that event
 * after a successful exchange.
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

public class ScoreActivity extends BaseActivity {

    public static void start(Context context) {
        if (SessionManager.isLoggedIn()) {
            Intent intent = new Intent(context, ScoreActivity.class);
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    @Bind(R.id.tv_score)
    TextView tvScore;
    private User user;

    private void initData() {

    }

    private void initView() {
        initTitleBar();
        tvTitle.setText("我的积分");
    }

    private void loadUserInfo() {
        ApiRequest<User> request = new ApiRequest.Builder<User>(this)
                .setCall(ApiClient
                        .getRetrofit()
                        .create(UserApi.class)
                        .getUserInfo(AppManager.getInstance().getSignedInUserId())
                ).build();
        // Unlike the linked-account screen, this request is built without showLoading. onError
        // does nothing, so a failed load leaves the text as laid out.
        request.execute(new ApiCallback<User>() {
            @Override
            public void onError(ErrorBody errorBody) {

            }

            @Override
            public void onSuccess(User response) {
                user = response;
                updateScoreText();
            }
        });
    }

    private void updateScoreText() {
        if (user != null) {
            // Appending "" turns the number into text, for example 250 becomes "250".
            tvScore.setText(user.getPoint() + "");
        }
    }

    @OnClick({R.id.detail, R.id.exchange, R.id.rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail:
                RecordListActivity.start(this, 2);
                break;
            case R.id.exchange:
                // Before the user has loaded, tapping exchange does nothing, because the exchange
                // screen needs the point total as its upper limit.
                if (user != null) {
                    ScoreExchangeActivity.start(this, user.getPoint());
                }
                break;
            case R.id.rule:
                RuleDialog dialog = new RuleDialog(this, 2);
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
        // Registration here is matched by unregister in onDestroy. It happens before the first
        // load, so an update posted while that load is running is not missed.
        EventBus.getDefault().register(this);
        initData();
        initView();
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event. Only the
     * one event type triggers a reload; all other messages are ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if ("UPDATE_MONEY_AND_SCORE_ACTIVITY".equals(event.getType())) {
            loadUserInfo();
        }
    }
}
