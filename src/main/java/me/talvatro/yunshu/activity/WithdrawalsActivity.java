/*
 * Lets a signed-in user withdraw part of their balance. onCreate binds the views, requests the
 * user's profile and attaches a watcher to the amount field. The fetched user is held in a shared
 * field that gates every click and every watcher pass; updateBindState shows either a WeChat bind
 * button or the bound hint, then re-runs the watcher. The watcher checks the typed amount for at
 * most two decimals, a minimum of 10 and the user's available change, and enables confirm only
 * when all three checks pass. Confirm asks for approval in a dialog, posts the amount, broadcasts
 * refresh events and closes the screen.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.widgets.Dialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.MoneyBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.log.Logger;
import me.talvatro.yunshu.model.PlatformInfo;
import me.talvatro.yunshu.model.user.User;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.StateButton;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.thirdparty.ThirdPartyLogin;
import me.talvatro.yunshu.thirdparty.WeixinPlatform;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalsActivity extends BaseActivity {

    @Bind(R.id.et_price)
    EditText etPrice;
    @Bind(R.id.tv_all_change)
    TextView tvAllChange;
    @Bind(R.id.bind)
    StateButton bind;
    @Bind(R.id.binded_hint)
    TextView bindedHint;
    @Bind(R.id.confirm)
    StateButton confirm;


    /**
     * Opens the screen only when SessionManager reports a login; otherwise it shows a login prompt
     * and opens LoginActivity instead.
     */
    public static void start(Context context) {
        if (SessionManager.isLoggedIn()) {
            context.startActivity(new Intent(context, WithdrawalsActivity.class));
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    private void initViews() {
        initTitleBar();
        tvTitle.setText("提现");
    }

    private void addPriceWatcher() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until a user with a WeChat openid is loaded, typing changes nothing, and confirm
                // stays as updateBindState left it.
                if (user == null || TextUtils.isEmpty(user.getWechat_app_openid())) {
                    return;
                }

                // An empty field or a lone dot counts as no amount, so the hint goes back to the
                // available change and confirm is disabled.
                if (MoneyFormatter.isEmpty(s.toString()) || ".".equals(s.toString())) {
                    tvAllChange.setText(getString(R.string.can_withdrawals_change_s, user.getChange()));
                    tvAllChange.setTextColor(getResources().getColor(R.color.text_gray));
                    confirm.setEnabled(false);
                    return;
                }

                // The BigDecimal keeps the typed digits as they are, so its scale counts decimals
                // with trailing zeros included.
                double amount = Double.parseDouble(s.toString());
                Logger.info("WithdrawalsActivity","editChange="+amount);
                BigDecimal bigDecimal = new BigDecimal(s.toString());
                // Example: "10.505" has scale 3, so the text is cut to "10.50". Setting that text
                // re-enters this watcher, which then checks the shortened amount.
                if (bigDecimal.scale() > 2) {
                    tvAllChange.setText("输入的金额小数不能超过2位");
                    tvAllChange.setTextColor(getResources().getColor(R.color.text_red));
                    confirm.setEnabled(false);
                    // cut the input down to two decimal places
                    etPrice.setText(etPrice.getText().toString().substring(0, etPrice.getText().toString().indexOf(".") + 2 + 1));
                    // Puts the cursor at the end of the shortened text, whose length the repeated
                    // substring reproduces.
                    etPrice.setSelection(etPrice.getText().toString().substring(0, etPrice.getText().toString().indexOf(".") + 2 + 1).length());
                    return;
                }
                // Example: "9.99" is refused here, while "10" goes on to the balance check.
                if (amount < 10) {
                    tvAllChange.setText("请输入10.00元以上提现金额");
                    tvAllChange.setTextColor(getResources().getColor(R.color.text_red));
                    confirm.setEnabled(false);
                    return;
                }
                // The balance comes from the User as a string and is parsed on every pass; an
                // amount equal to it is allowed.
                if (amount > Double.parseDouble(user.getChange())) {
                    tvAllChange.setText("金额已超出可提现金额");
                    tvAllChange.setTextColor(getResources().getColor(R.color.text_red));
                    confirm.setEnabled(false);
                    return;
                }
                // Only an amount that passes all three checks restores the grey hint and enables
                // confirm.
                tvAllChange.setText(getString(R.string.can_withdrawals_change_s, user.getChange()));
                tvAllChange.setTextColor(getResources().getColor(R.color.text_gray));
                confirm.setEnabled(true);
            }
        });
    }

    /**
     * Does nothing until loadUserInfo has succeeded. Without a WeChat openid, confirm is disabled
     * and the bind button replaces the bound hint; with one, the amount in the field sets confirm.
     */
    private void updateBindState() {
        if(user != null) {
            if (TextUtils.isEmpty(user.getWechat_app_openid())) {
                confirm.setEnabled(false);
                bind.setVisibility(View.VISIBLE);
                bindedHint.setVisibility(View.GONE);
                tvAllChange.setText("请先绑定微信");
                tvAllChange.setTextColor(getResources().getColor(R.color.text_red));
            } else {
                bind.setVisibility(View.GONE);
                bindedHint.setVisibility(View.VISIBLE);
                tvAllChange.setText(getString(R.string.can_withdrawals_change_s,user.getChange()));
                tvAllChange.setTextColor(getResources().getColor(R.color.text_gray));
                // Runs the price watcher on an amount typed before the load or the bind.
                etPrice.setText(etPrice.getText().toString());
                etPrice.setSelection(etPrice.getText().length());
            }
        }
    }

    /**
     * Fetches the signed-in user's profile and, on success, replaces the user field and refreshes
     * the bind state. Errors are ignored, so any earlier user stays in place.
     */
    private void loadUserInfo() {
        new ApiRequest.Builder<User>(this)
                .setCall(ApiClient.getRetrofit()
                        .create(UserApi.class)
                        .getUserInfo(AppManager.getInstance().getSignedInUserId()))
                .build()
                .execute(new ApiCallback<User>() {
                    @Override
                    public void onError(ErrorBody errorBody) {
                    }

                    @Override
                    public void onSuccess(User user) {
                        WithdrawalsActivity.this.user = user;
                        updateBindState();
                    }
                });
    }


    /**
     * Null until the first successful load; onClick and the price watcher do nothing while it is
     * null.
     */
    private User user;

    @OnClick({R.id.bind, R.id.withdrawals_all, R.id.confirm})
    public void onClick(View view) {
        if (user == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bind:
                // Binds WeChat to the user's phone number. On success the profile is reloaded so
                // the new openid switches the screen to its bound state; on failure nothing
                // changes.
                ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(this);
                thirdPartyLogin.setPlatform(new WeixinPlatform());
                thirdPartyLogin.bindPlatform(user.getPhone_number(), new ThirdPartyLogin.AuthCallback() {
                    @Override
                    public void onSuccess(SHARE_MEDIA platform, PlatformInfo platformInfo) {
                        loadUserInfo();
                    }

                    @Override
                    public void onFailure(SHARE_MEDIA platform) {

                    }
                });
                break;
            case R.id.withdrawals_all:
                // Fills the field with the whole available change, and the watcher then checks it
                // like typed input.
                etPrice.setText(user.getChange());
                etPrice.setSelection(user.getChange().length());
                break;
            case R.id.confirm:
                Dialog dialog = new Dialog(this,
                        null, "确认申请？");
                dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount is read from the field when the dialog is accepted, not when
                        // confirm was pressed.
                        new ApiRequest.Builder<Object>(WithdrawalsActivity.this)
                                .setCall(ApiClient.getRetrofit()
                                        .create(UserApi.class)
                                        .withdrawals(new MoneyBody(etPrice.getText().toString())))
                                .build()
                                .execute(new ApiCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object changeBody) {
                                        // Tells other screens that listen for these messages to
                                        // refresh their balance data before this screen closes.
                                        EventBus.getDefault().post(new MessageEvent("UPDATE_MONEY_AND_SCORE_ACTIVITY",null));
                                        EventBus.getDefault().post(new MessageEvent("UPDATE_MYSELF_FRAGMENT",null));
                                        ToastUtil.showToast(WithdrawalsActivity.this, "提现成功,将于1-2个工作日内到账");
                                        onBackPressed();
                                    }

                                    @Override
                                    public void onError(ErrorBody errorBody) {
                                    }
                                });

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        // Views must be bound before initViews and the watcher use them.
        ButterKnife.bind(this);
        initViews();
        loadUserInfo();
        // The profile request runs asynchronously; an amount typed before it completes is checked
        // once updateBindState finds an openid and sets the field text again.
        addPriceWatcher();
    }

}
