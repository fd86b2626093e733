/*
 * Second step of changing the bound phone: the user enters a new number and the code sent to it.
 * Tapping send first calls verifyBind to check whether the number is already bound. A successful
 * reply means it is taken and only a toast is shown; an error means it is free, so sendVerifyCode
 * runs. Submitting checks the inputs and calls editPhone. On success it posts two update events
 * and closes. A 60 s VerifyCodeTimer on the send button is reset on send errors and in onDestroy.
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

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.UserBody;
import me.talvatro.yunshu.api.body.VerifyBindBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.EnableButtonWatcher;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.util.VerifyCodeTimer;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号第二步页面
 * step two of modify phone
 */
public class PhoneEditStepTwoActivity extends BaseActivity {

    @Bind(R.id.edit_phone)
    EditText editPhone;
    @Bind(R.id.edit_verify)
    EditText editVerify;
    @Bind(R.id.tv_verify)
    TextView tvVerify;
    @Bind(R.id.tv_bind_phone)
    TextView tvBindPhone;
    private VerifyCodeTimer verifyTimer;

    /**
     * @param context 上下文
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneEditStepTwoActivity.class));
    }

    private void initTimer() {
        // 60000 ms gives a 60-second countdown on tvVerify.
        verifyTimer = new VerifyCodeTimer(tvVerify, 60000L);
    }

    private void setupViews() {
        initTitleBar();
        tvTitle.setText("绑定新手机");
        new EnableButtonWatcher().bind(tvBindPhone, editPhone, editVerify);
    }

    /**
     * 修改绑定手机
     * submit bind phone
     */
    private void submitBind() {
        // Checks run phone first, then code. Only the cleaned code is tested for emptiness, while
        // the request sends the raw text of both fields.
        if (!MoneyFormatter.isPhoneNumber(editPhone.getText().toString())) {
            ToastUtil.showToast(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(MoneyFormatter.clean(editVerify.getText().toString()))) {
            ToastUtil.showToast(this, "请输入正确的验证码");
        } else {
            UserBody body = new UserBody();
            body.setPhone_number(editPhone.getText().toString());
            body.setVcode(editVerify.getText().toString());
            new ApiRequest.Builder<>(this)
                    .setCall(ApiClient.getRetrofit().create(UserApi.class).editPhone(body))
                    .build()
                    .execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.showToast(PhoneEditStepTwoActivity.this, "修改成功");
                            // Both events are posted before closing, so the security screen and
                            // profile screen can refresh.
                            EventBus.getDefault().post(new MessageEvent("UPDATE_ACCOUNT_SECURITY_ACTIVITY", null));
                            EventBus.getDefault().post(new MessageEvent("UPDATE_MYSELF_FRAGMENT", null));
                            onBackPressed();
                        }

                        @Override
                        public void onError(ErrorBody errorBody) {
                        }
                    });
        }
    }

    /**
     * 检查手机是否绑定
     *
     * @see PhoneEditStepTwoActivity#sendVerifyCode
     */
    private void checkPhoneBound() {
        VerifyBindBody body = new VerifyBindBody();
        // 201 selects the bind-check operation; the reply's success or failure is what tells bound
        // from free.
        body.setOper_type(201);
        body.setPhone_number(editPhone.getText().toString());
        new ApiRequest.Builder<>(this)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).verifyBind(body))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // Success means the number belongs to another account, so no code is sent
                        // and the timer does not start.
                        ToastUtil.showToast(PhoneEditStepTwoActivity.this, "该手机已被其他账号绑定");
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {
                        // Every onError outcome is treated as "not bound" and leads to sending a
                        // code.
                        sendVerifyCode();
                    }
                });
    }

    /**
     * 发送验证码
     * send vertifyCode
     *
     * @see PhoneEditStepTwoActivity#checkPhoneBound
     */
    private void sendVerifyCode() {
        // The format check runs only after the bind-check request has returned, so an invalid
        // number still triggers that request first.
        if (!MoneyFormatter.isPhoneNumber(editPhone.getText().toString())) {
            ToastUtil.showToast(this, "请输入的正确手机号");
        } else {
            // Counting down before the request gives instant feedback; onError resets it so the
            // button can be used again.
            verifyTimer.start();
            new ApiRequest.Builder<>(this)
                    .setCall(ApiClient.getRetrofit().create(UserApi.class).verify(editPhone.getText().toString(), "4"))
                    .build()
                    .execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtil.showToast(PhoneEditStepTwoActivity.this, "发送成功");
                        }

                        @Override
                        public void onError(ErrorBody errorBody) {
                            verifyTimer.reset();
                        }
                    });
        }
    }

    @OnClick({R.id.tv_bind_phone, R.id.tv_verify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                checkPhoneBound();
                break;
            case R.id.tv_bind_phone:
                submitBind();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_edit_step_two);
        ButterKnife.bind(this);
        initTimer();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running, so it no longer ticks for a closed screen.
        verifyTimer.reset();
    }
}
