/*
 * Links a third-party identity to an existing account. The user logs in with a user name or phone
 * number and password; the returned Login is checked for an existing link on the same platform. If
 * none exists, ThirdPartyLogin performs the bind, and the session is then saved. Afterwards it
 * posts events to close the login and third-party login screens, then leaves this screen. A failed
 * login or bind leaves the screen open with no further action here.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.LoginBody;
import me.talvatro.yunshu.model.PlatformInfo;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.CleanEditText;
import me.talvatro.yunshu.util.EnableButtonWatcher;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.thirdparty.ThirdPartyLogin;

import org.greenrobot.eventbus.EventBus;

public class ThirdLoginBindActivity extends BaseActivity {
    @Bind(R.id.edit_account)
    CleanEditText editAccount;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.tv_bind)
    TextView tvBind;
    private PlatformInfo platformInfo;

    public static void start(Context context, PlatformInfo platformInfo) {
        Intent intent = new Intent(context, ThirdLoginBindActivity.class);
        intent.putExtra("extra_platform_info", platformInfo);
        context.startActivity(intent);
    }

    /**
     * Only the Login field for the current platform counts; any non-empty value means the account
     * is already linked. For example, a QQ sign-in with a non-empty getQq() shows the "already
     * bound" toast and binds nothing.
     */
    private void checkBindable(final Login login) {
        boolean isBinded;
        switch (platformInfo.platform) {
            case WEIXIN:
                isBinded = !TextUtils.isEmpty(login.getWechat_uid());
                break;
            case SINA:
                isBinded = !TextUtils.isEmpty(login.getWeibo());
                break;
            case QQ:
                isBinded = !TextUtils.isEmpty(login.getQq());
                break;
            // Platforms outside the three listed are treated as not yet linked and go straight to
            // binding.
            default:
                isBinded = false;
                break;
        }
        if (isBinded) {
            ToastUtil.showToast(this, getString(R.string.third_bind_fail_have_binded));
        } else {
            bindAccount(login);
        }
    }

    private void loadPlatformInfo() {
        if (getIntent() != null) {
            platformInfo = (PlatformInfo) getIntent().getSerializableExtra("extra_platform_info");
        }
    }

    private void bindAccount(final Login login) {
        // The user id and phone number of the account that just logged in are passed on to
        // ThirdPartyLogin.bindAccount.
        new ThirdPartyLogin(this).bindAccount(platformInfo, login.getUser_id(), login.getPhone_number(), new ThirdPartyLogin.AuthCallback() {
            @Override
            public void onSuccess(SHARE_MEDIA platform, PlatformInfo platformInfo) {
                // The session is saved only after the bind succeeds, with login type 21, whatever
                // type was used to log in.
                SessionManager.saveLogin(ThirdLoginBindActivity.this, login, 21);
                // Both close events go out before onBackPressed, so the login screens subscribed
                // to them finish and the user returns past the whole sign-in flow.
                EventBus.getDefault().post(new MessageEvent("FINISH_LOGIN_ACTIVITY", null));
                EventBus.getDefault().post(new MessageEvent("FINISH_THIRD_LOGIN_ACTIVITY", null));
                ThirdLoginBindActivity.this.onBackPressed();
            }

            @Override
            public void onFailure(SHARE_MEDIA platform) {
            }
        });
    }

    private void initListeners() {
    }

    private void initViews() {
        initTitleBar();
        tvTitle.setText("关联账号");
        // Ties tvBind's enabled state to the contents of the two input fields through
        // EnableButtonWatcher.
        new EnableButtonWatcher().bind(tvBind, editAccount, editPassword);
    }

    private void submitLogin() {
        LoginBody body = new LoginBody();
        // Input that passes the phone-number check logs in with type 21 and phone_number; anything
        // else uses type 11 and user_name.
        if (MoneyFormatter.isPhoneNumber(editAccount.getText().toString())) {
            body.setLogin_type(21);
            body.setPhone_number(editAccount.getText().toString());
        } else {
            body.setLogin_type(11);
            body.setUser_name(editAccount.getText().toString());
        }
        // The password is sent only after passing through MoneyFormatter.encryptPassword, never as
        // typed.
        body.setPassword(MoneyFormatter.encryptPassword(editPassword.getText().toString()));
        UserApi api = ApiClient.getRetrofit().create(UserApi.class);
        ApiRequest.Builder<Login> builder = new ApiRequest.Builder<>(this);
        builder.setCall(api.login(body))
                .showLoading()
                .build()
                .execute(new ApiCallback<Login>() {
                    @Override
                    public void onError(ErrorBody error) {
                    }

                    @Override
                    public void onSuccess(Login result) {
                        // A null result is ignored, and errors have an empty handler here, so the
                        // user stays on the screen.
                        if (result != null) {
                            checkBindable(result);
                        }
                    }
                });
    }

    @OnClick({R.id.forget, R.id.tv_bind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget:
                H5Links.openFindPassword(this);
                break;
            case R.id.tv_bind:
                // Login is skipped without platform info, since checkBindable reads
                // platformInfo.platform.
                if (platformInfo != null) {
                    submitLogin();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login_bind);
        ButterKnife.bind(this);
        loadPlatformInfo();
        initListeners();
        initViews();
    }
}
