/*
 * Login screen that signs a user in by account and password or hands off to a third-party
 * platform. onCreate binds the views, registers for EventBus messages, creates the ThirdPartyLogin
 * helper and then fills the account field from the cached last login. onClick dispatches each
 * tappable view by id. login builds a LoginBody and sends it with showLoading set; on success it
 * stores the session with the chosen login type and leaves the screen. A FINISH_LOGIN_ACTIVITY
 * event closes the screen from elsewhere, and the EventBus registration is undone in onDestroy.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.LoginBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.thirdparty.QqPlatform;
import me.talvatro.yunshu.thirdparty.SinaPlatform;
import me.talvatro.yunshu.thirdparty.ThirdPartyLogin;
import me.talvatro.yunshu.thirdparty.WeixinPlatform;
import me.talvatro.yunshu.util.EnableButtonWatcher;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends UMShareCallBackActivity {

    @Bind(R.id.edit_account)
    EditText editAccount;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    /**
     * There is one helper per screen. Each platform button sets its own platform before starting,
     * so the last platform tapped is the one used.
     */
    private ThirdPartyLogin thirdPartyLogin;


    private void initThirdPartyLogin() {
        thirdPartyLogin = new ThirdPartyLogin(this);
    }

    private void initViews() {
        restoreAccount();
        new EnableButtonWatcher().bind(tvLogin, editAccount, editPassword);
    }

    // 11: last login by user name, 21: last login by phone number
    private void restoreAccount() {
        // The codes must match the login types that login sends and that SessionManager.saveLogin
        // stores. Any other value leaves the account field empty.
        switch (AppCache.getInstance(this).getLoginType()) {
            // setSelection with the text length puts the cursor after the restored value. For
            // example, a 6-character name places it at index 6.
            case 11:
                editAccount.setText(AppCache.getInstance(this).getUserName());
                editAccount.setSelection(AppCache.getInstance(this).getUserName().length());
                break;
            case 21:
                editAccount.setText(AppCache.getInstance(this).getPhoneNumber());
                editAccount.setSelection(AppCache.getInstance(this).getPhoneNumber().length());
                break;
        }
    }

    /**
     * The account text decides the login type. When MoneyFormatter.isPhoneNumber accepts it, the
     * body carries type 21 and a phone number; otherwise it carries type 11 and a user name, so
     * only one of the two account fields is set.
     */
    private void login() {
        final LoginBody loginBody = new LoginBody();
        if (MoneyFormatter.isPhoneNumber(editAccount.getText().toString())) {
            loginBody.setLogin_type(21);
            loginBody.setPhone_number(editAccount.getText().toString());
        } else {
            loginBody.setLogin_type(11);
            loginBody.setUser_name(editAccount.getText().toString());
        }
        // The password is passed through encryptPassword before it goes into the body.
        loginBody.setPassword(MoneyFormatter.encryptPassword(editPassword.getText().toString()));
        new ApiRequest.Builder<Login>(this)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).login(loginBody))
                .showLoading()
                .build()
                .execute(new ApiCallback<Login>() {
                    @Override
                    public void onSuccess(Login login) {
                        ToastUtil.showToast(LoginActivity.this, "登录成功");
                        // Saving with the type read back from loginBody keeps the cached type in
                        // step with the field that restoreAccount will fill next time.
                        SessionManager.saveLogin(LoginActivity.this, login, loginBody.getLogin_type());
                        LoginActivity.this.onBackPressed();
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });

    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * All seven views share this listener, so each id listed here needs a case below; an id that
     * matches no case does nothing.
     */
    @OnClick({R.id.iv_close, R.id.tv_login, R.id.register, R.id.forget, R.id.wechat, R.id.qq, R.id.sina})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.register:
                RegisterActivity.start(this);
                break;
            case R.id.forget:
                H5Links.openFindPassword(this);
                break;
            case R.id.wechat:
                thirdPartyLogin.setPlatform(new WeixinPlatform());
                thirdPartyLogin.startLogin();
                break;
            case R.id.qq:
                thirdPartyLogin.setPlatform(new QqPlatform());
                thirdPartyLogin.startLogin();
                break;
            case R.id.sina:
                thirdPartyLogin.setPlatform(new SinaPlatform());
                thirdPartyLogin.startLogin();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initViews and initThirdPartyLogin's callers, which read the
        // bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initThirdPartyLogin();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the FINISH_LOGIN_ACTIVITY type is acted on; any other MessageEvent is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if ("FINISH_LOGIN_ACTIVITY".equals(event.getType())) {
            finish();
        }
    }
}
