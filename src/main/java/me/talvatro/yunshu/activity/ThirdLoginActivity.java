/*
 * Landing screen after a third-party sign-in that has no linked account. It shows the platform
 * avatar and a hint naming WeChat, Weibo or QQ along with the user name, then offers to register a
 * new account or link an existing one. It listens on EventBus from onCreate to onDestroy. One
 * event closes it; another, sent after a registration, links the platform identity to the new
 * account and then leaves the screen.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.PlatformInfo;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.thirdparty.ThirdPartyLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThirdLoginActivity extends BaseActivity {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    /**
     * Read from the launching Intent and may stay null. Each method that uses it either checks for
     * null first or is reached only by event.
     */
    private PlatformInfo platformInfo;

    public static void start(Context context, PlatformInfo platformInfo) {
        Intent intent = new Intent(context, ThirdLoginActivity.class);
        intent.putExtra("extra_platform_info", platformInfo);
        context.startActivity(intent);
    }

    private void loadPlatformInfo() {
        if (getIntent() != null) {
            // The extra key must match the one written in start; a missing extra leaves
            // platformInfo null.
            platformInfo = (PlatformInfo) getIntent().getSerializableExtra("extra_platform_info");
        }
    }

    private void initListeners() {
    }

    private void initViews() {
        initTitleBar();
        tvTitle.setText("联合登录");
        showPlatformInfo();
    }

    private void showPlatformInfo() {
        if (platformInfo != null) {
            // Falls back to an empty URL when the profile image URL is absent, so displayImage is
            // never given a null string.
            ImageLoader.getInstance().displayImage(MoneyFormatter.valueOrDefault(platformInfo.profileImageUrl, ""), ivAvatar);
            // Any platform other than the three listed leaves tvHint with its layout text.
            switch (platformInfo.platform) {
                case WEIXIN:
                    tvHint.setText(getString(R.string.third_login_bind_hint_s, "微信", platformInfo.userName));
                    break;
                case SINA:
                    tvHint.setText(getString(R.string.third_login_bind_hint_s, "微博", platformInfo.userName));
                    break;
                case QQ:
                    tvHint.setText(getString(R.string.third_login_bind_hint_s, "QQ", platformInfo.userName));
                    break;
            }
        }
    }

    @OnClick({R.id.register, R.id.bind})
    public void onClick(View view) {
        // Without platform info both buttons do nothing, because binding needs the platform
        // identity.
        if (platformInfo != null) {
            switch (view.getId()) {
                case R.id.register:
                    RegisterActivity.start(this);
                    break;
                case R.id.bind:
                    ThirdLoginBindActivity.start(this, platformInfo);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login);
        ButterKnife.bind(this);
        // Registered after ButterKnife.bind and unregistered in onDestroy, so events never reach a
        // destroyed activity.
        EventBus.getDefault().register(this);
        loadPlatformInfo();
        initListeners();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // "FINISH_THIRD_LOGIN_ACTIVITY" is posted by ThirdLoginBindActivity after a successful
        // link, closing this screen as well.
        if ("FINISH_THIRD_LOGIN_ACTIVITY".equals(event.getType())) {
            finish();
        } else if ("REGISTER_SUCCESS_TO_BIND_THIRD_ACCOUNT".equals(event.getType())) {
            // The payload is cast to String and goes in the argument slot where
            // ThirdLoginBindActivity passes the account's phone number, with a null user id. A
            // payload of another type would throw ClassCastException. On failure the screen simply
            // stays open.
            new ThirdPartyLogin(this).bindAccount(platformInfo, null, (String) event.getPayload(), new ThirdPartyLogin.AuthCallback() {
                @Override
                public void onSuccess(SHARE_MEDIA platform, PlatformInfo platformInfo) {
                    ThirdLoginActivity.this.onBackPressed();
                }

                @Override
                public void onFailure(SHARE_MEDIA platform) {
                }
            });
        }
    }
}
