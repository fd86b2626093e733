/*
 * First step of changing the bound phone. It sends a code to the currently bound number from the
 * intent, then submits the typed code for checking, both with type "4". On success it opens step
 * two and closes itself. A VerifyCodeTimer on the send button counts down 60 s. It starts on each
 * send and is reset on a send error and in onDestroy.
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
import me.talvatro.yunshu.api.body.PhoneBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.EnableButtonWatcher;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.util.VerifyCodeTimer;

/**
 * 修改手机号页面
 * Activity of modify phone
 */
public class PhoneEditActivity extends BaseActivity {

    @Bind(R.id.tv_verify)
    TextView tvVerify;
    @Bind(R.id.edit_verify)
    EditText editVerify;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Currently bound number from the intent; null when the intent lacks "extra_phone", and both
     * requests then send it as is.
     */
    private String phone;
    private VerifyCodeTimer verifyTimer;

    /**
     * @param context 上下文
     * @param phone 当前绑定的手机号
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, PhoneEditActivity.class);
        intent.putExtra("extra_phone", phone);
        context.startActivity(intent);
    }

    private void readIntent() {
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("extra_phone");
        }
    }

    private void initTimer() {
        // 60000 ms gives a 60-second countdown shown on tvVerify.
        verifyTimer = new VerifyCodeTimer(tvVerify, 60000L);
    }

    private void setupViews() {
        initTitleBar();
        tvTitle.setText("修改绑定手机");
        new EnableButtonWatcher().bind(tvNext, editVerify);
    }

    /**
     * 提交验证码验证服务器
     * verify phone and send vCode to server
     */
    private void verifyPhone() {
        PhoneBody body = new PhoneBody();
        body.setPhone_number(phone);
        body.setVcode(editVerify.getText().toString());
        // Type "4" matches the code sent by sendVerifyCode, so the server checks the code against
        // that send.
        body.setType("4");
        new ApiRequest.Builder<>(this)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).verifyPhone(body))
                .putErrorMessage(999, "验证码错误，请重新输入")
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        PhoneEditStepTwoActivity.start(PhoneEditActivity.this);
                        // Closing this screen after starting step two means pressing back in step
                        // two skips past it.
                        onBackPressed();
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {
                    }
                });
    }

    /**
     * 发送验证码到手机
     * send vCode
     */
    private void sendVerifyCode() {
        // The countdown starts before the request so the button reacts at once; onError resets it
        // so the user can retry.
        verifyTimer.start();
        new ApiRequest.Builder<>(this)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).verify(phone, "4"))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.showToast(PhoneEditActivity.this, "发送成功");
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {
                        verifyTimer.reset();
                    }
                });
    }

    @OnClick({R.id.tv_verify, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify:
                sendVerifyCode();
                break;
            case R.id.tv_next:
                verifyPhone();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_edit);
        ButterKnife.bind(this);
        readIntent();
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
