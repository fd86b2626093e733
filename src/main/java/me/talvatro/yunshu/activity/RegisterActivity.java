/*
 * First registration step: takes a phone number, rejects it locally if it is malformed, then asks
 * the server whether it is already bound to an account. An error reply from that check counts as
 * free to register and triggers sending a verification code, after which the second step opens
 * with the number. The screen listens on EventBus and closes itself when the second step finishes
 * registering.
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
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.VerifyBindBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.EnableButtonWatcher;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.tv_next)
    TextView tvNext;

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    private void setupViews() {
        initTitleBar();
        tvTitle.setText("注册");
        EnableButtonWatcher watcher=new EnableButtonWatcher();
        watcher.bind(tvNext,editPhone);
    }

    private void submitPhone(){
        // A malformed number shows a toast and sends no request.
        if(!MoneyFormatter.isPhoneNumber(editPhone.getText().toString())){
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        final VerifyBindBody body=new VerifyBindBody();
        body.setPhone_number(editPhone.getText().toString());
        body.setOper_type(201);
        // The outcome is read inverted: success means the number is already bound and stops here,
        // while an error moves on to sending the code.
        new ApiRequest.Builder<>(this).setCall(ApiClient.getRetrofit().create(UserApi.class).verifyBind(body))
                .showLoading()
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onError(ErrorBody errorBody) {
                        //该手机号没有被其他账号绑定,可以注册
                        new ApiRequest.Builder<>(RegisterActivity.this).
                                setCall(ApiClient.getRetrofit().create(UserApi.class).verify(editPhone.getText().toString(), "2"))
                                .putErrorMessage(999, "请勿重复发送")
                                .build()
                                .execute(new ApiCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        // The number is read from the field again at this point,
                                        // so step two receives the field's content as it stands
                                        // when the code request succeeds.
                                        RegisterStepTwoActivity.start(RegisterActivity.this
                                                ,editPhone.getText().toString());
                                    }

                                    // On failure the user stays on this screen, and nothing
                                    // further happens here.
                                    @Override
                                    public void onError(ErrorBody errorBody) {
                                    }
                                });
                    }

                    @Override
                    public void onSuccess(Object o) {
                        //该手机号已被其他账号绑定,不能注册
                        ToastUtil.showToast(RegisterActivity.this, "该手机号已被其他账号绑定");
                    }
                });
    }

    @OnClick({R.id.tv_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next: {
                submitPhone();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the finish event reaches this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Posted by step two after a successful registration.
        if ("FINISH_REGISTER_STEP_ONE_ACTIVITY".equals(event.getType())) {
            finish();
        }
    }
}
