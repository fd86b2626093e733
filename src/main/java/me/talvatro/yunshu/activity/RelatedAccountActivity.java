/*
 * A settings screen with three switches that link or unlink the signed-in user's WeChat, QQ and
 * Sina accounts. onCreate binds the views, creates one ThirdPartyLogin, gives all three switches
 * the same listener and then loads the user. When that load succeeds, each switch is set from
 * whether the matching account field is non-empty. A toggle first points the shared accountManager
 * at the tapped platform, then either starts a bind with the user's phone number or asks to
 * confirm unbinding. If either call fails, the switch for the reported platform is put back
 * without firing the listener again.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gc.materialdesign.views.Switch;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.PlatformInfo;
import me.talvatro.yunshu.model.user.User;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.thirdparty.QqPlatform;
import me.talvatro.yunshu.thirdparty.SinaPlatform;
import me.talvatro.yunshu.thirdparty.ThirdPartyLogin;
import me.talvatro.yunshu.thirdparty.WeixinPlatform;

public class RelatedAccountActivity extends UMShareCallBackActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RelatedAccountActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.switch_wechat)
    Switch switchWechat;
    @Bind(R.id.switch_qq)
    Switch switchQq;
    @Bind(R.id.switch_sina)
    Switch switchSina;
    private User user;
    private ThirdPartyLogin accountManager;
    /**
     * All three switches share this listener. The switch on the view id runs first, so the bind or
     * unbind call below always acts on the platform of the switch just toggled.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 绑定各个第三方平台
            switch (buttonView.getId()) {
                case R.id.switch_wechat:
                    accountManager.setPlatform(new WeixinPlatform());
                    break;
                case R.id.switch_qq:
                    accountManager.setPlatform(new QqPlatform());
                    break;
                case R.id.switch_sina:
                    accountManager.setPlatform(new SinaPlatform());
                    break;
            }

            // Binding needs the user's phone number. A switch turned on before user info has
            // loaded starts no bind and goes back off.
            if (isChecked) {
                if (user != null) {
                    accountManager.bindPlatform(user.getPhone_number(), new ThirdPartyLogin.AuthCallback() {
                        @Override
                        public void onSuccess(SHARE_MEDIA platform, PlatformInfo info) {

                        }

                        @Override
                        public void onFailure(SHARE_MEDIA platform) {
                            // A failed bind turns the platform's switch back off. setSwitchState
                            // changes it without an event, so this does not start an unbind.
                            setSwitchState(platform, false);
                        }
                    });
                } else {
                    ((Switch) buttonView).setCheckedNoEvent(false);
                }
            } else {
                // Turning a switch off needs no user data, so unlinking is offered even before
                // user info has loaded.
                accountManager.confirmUnbind(new ThirdPartyLogin.UnbindCallback() {
                    @Override
                    public void onSuccess(SHARE_MEDIA platform) {
                        ToastUtil.showToast(RelatedAccountActivity.this, "解绑成功");
                    }

                    @Override
                    public void onFailure(SHARE_MEDIA platform) {
                        // A failed or declined unbind turns the switch back on, again without
                        // re-entering the listener.
                        setSwitchState(platform, true);
                    }
                });
            }
        }
    };

    /**
     * Maps a platform value to its switch. Values other than WEIXIN, QQ and SINA change nothing.
     * setCheckedNoEvent updates the switch without calling checkedChangeListener, which keeps a
     * state reset from starting a new bind or unbind.
     */
    private void setSwitchState(SHARE_MEDIA share_media, boolean state) {
        switch (share_media) {
            case WEIXIN:
                switchWechat.setCheckedNoEvent(state);
                break;
            case QQ:
                switchQq.setCheckedNoEvent(state);
                break;
            case SINA:
                switchSina.setCheckedNoEvent(state);
                break;
        }
    }

    private void initAccountManager() {
        // Needs this activity as its context. It is created before any switch can be toggled,
        // because the listener uses accountManager on every change.
        accountManager = new ThirdPartyLogin(this);
    }

    private void initView() {
        initTitleBar();
        tvTitle.setText("关联账号");
        // The listeners are attached before the user loads. updateSwitchStates uses
        // setCheckedNoEvent, so setting the initial states does not trigger binding.
        switchWechat.setOnCheckedChangeListener(checkedChangeListener);
        switchQq.setOnCheckedChangeListener(checkedChangeListener);
        switchSina.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void loadUserInfo() {
        ApiRequest<User> request = new ApiRequest.Builder<User>(this)
                .setCall(ApiClient
                        .getRetrofit()
                        .create(UserApi.class)
                        .getUserInfo(AppManager.getInstance().getSignedInUserId()))
                .showLoading().build();
        // onError does nothing, so user stays null. The switches keep their layout state, and
        // turning one on then snaps back off.
        request.execute(new ApiCallback<User>() {
            @Override
            public void onError(ErrorBody errorBody) {

            }

            @Override
            public void onSuccess(User response) {
                user = response;
                updateSwitchStates();
            }
        });
    }

    private void updateSwitchStates() {
        if (user != null) {
            // A platform counts as linked when its stored id is non-empty. For example, a null or
            // "" WeChat openid leaves the WeChat switch off.
            switchWechat.setCheckedNoEvent(!TextUtils.isEmpty(user.getWechat_app_openid()));
            switchSina.setCheckedNoEvent(!TextUtils.isEmpty(user.getWeibo()));
            switchQq.setCheckedNoEvent(!TextUtils.isEmpty(user.getQq()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_account);
        // Binding must come before initView, which uses the switch fields. loadUserInfo runs last
        // so that its callback finds the switches ready.
        ButterKnife.bind(this);
        initAccountManager();
        initView();
        loadUserInfo();
    }
}
