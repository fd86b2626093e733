/*
 * Second registration step: the phone number arrives in the "EXTRA_PHONE" extra, a 60-second
 * countdown starts on the send-code button, and the user enters the code and a password. A valid
 * password is encrypted and sent with the number and code. On success the login is saved, three
 * EventBus messages tell the login and first-step screens to close and pass the number on for
 * account binding, and this screen closes. A failed resend resets the countdown.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.widgets.Dialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.RegisterBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.util.EnableButtonWatcher;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.util.VerifyCodeTimer;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.animation.ElasticOutInterpolator;

import org.greenrobot.eventbus.EventBus;

public class RegisterStepTwoActivity extends BaseActivity {
    @Bind(R.id.edit_verify)
    EditText editVerify;
    @Bind(R.id.tv_verify)
    TextView tvVerify;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_password_hint)
    TextView tvPasswordHint;
    /**
     * The countdown is drawn on tvVerify; it is created in setupTimer, which must run before
     * setupViews starts it.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * The number from step one; it is null when the extra is absent and is sent unchanged in both
     * requests.
     */
    private String phone;

    public static void start(Context context,String phone) {
        Intent intent = new Intent(context, RegisterStepTwoActivity.class);
        intent.putExtra("EXTRA_PHONE",phone);
        context.startActivity(intent);
    }

    private void readPhone(){
        if(getIntent()!=null){
            phone=getIntent().getStringExtra("EXTRA_PHONE");
        }
    }

    private void setupTimer() {
        // 60000 ms gives a 60-second countdown.
        countDownTimer = new VerifyCodeTimer(tvVerify, 60000L);
    }

    private void setupViews() {
        initTitleBar();
        tvTitle.setText("注册");
        EnableButtonWatcher watcher=new EnableButtonWatcher();
        watcher.bind(tvRegister,editVerify,editPassword);
        // Started on entry because step one has just sent a code before opening this screen.
        countDownTimer.start();
        // Only the title-bar back view asks for confirmation; accepting runs the normal back
        // behaviour.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog=new Dialog(RegisterStepTwoActivity.this,null,"点击返回将中断注册,是否返回?");
                dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                dialog.show();
            }
        });
    }

    private void sendVerifyCode() {
        // The countdown starts before the request is sent, so the error branch resets it.
        countDownTimer.start();
        new ApiRequest.Builder<>(this).
                setCall(ApiClient.getRetrofit().create(UserApi.class).verify(phone,"2"))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showToast(RegisterStepTwoActivity.this,"发送成功");
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {
                        countDownTimer.reset();
                    }
                });
    }

    private void register(){
        // An invalid password only animates the hint; nothing is sent.
        if(!MoneyFormatter.isValidPassword(editPassword.getText().toString())){
            shakePasswordHint();
            return;
        }
        final RegisterBody body=new RegisterBody();
        // The password is sent encrypted, while the code is sent as typed.
        body.setPassword(MoneyFormatter.encryptPassword(editPassword.getText().toString()));
        body.setPhone_number(phone);
        body.setVcode(editVerify.getText().toString());
        new ApiRequest.Builder<>(this).
                setCall(ApiClient.getRetrofit().create(UserApi.class).register(body))
                .showLoading()
                .build()
                .execute(new ApiCallback<Login>() {
                    // On failure the user stays on this screen with the inputs kept.
                    @Override
                    public void onError(ErrorBody errorBody) {
                    }

                    @Override
                    public void onSuccess(Login login) {
                        ToastUtil.showToast(RegisterStepTwoActivity.this,"注册成功");
                        SessionManager.saveLogin(RegisterStepTwoActivity.this,login,21);
                        //通知LoginActivity关闭
                        EventBus.getDefault().post(new MessageEvent("FINISH_LOGIN_ACTIVITY",null));
                        //通知RegisterActivity关闭
                        EventBus.getDefault().post(new MessageEvent("FINISH_REGISTER_STEP_ONE_ACTIVITY",null));
                        // The third message carries the phone number as its payload.
                        EventBus.getDefault().post(new MessageEvent
                                ("REGISTER_SUCCESS_TO_BIND_THIRD_ACCOUNT",login.getPhone_number()));
                        // Closes this screen after the other screens have been told to close.
                        onBackPressed();
                    }
                });
    }

    private void shakePasswordHint(){
        // The hint turns color_ed4656 when the scale animation starts and returns to text_gray
        // when it ends, with an elastic interpolator giving the bounce.
        Animation anim=AnimationUtils.loadAnimation(this, R.anim.anim_scale_enlarge);
        anim.setInterpolator(new ElasticOutInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvPasswordHint.setTextColor(getResources().getColor(R.color.color_ed4656));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvPasswordHint.setTextColor(getResources().getColor(R.color.text_gray));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tvPasswordHint.startAnimation(anim);
    }

    @OnClick({R.id.tv_verify, R.id.tv_register})
    public void onClick(View v) {
        // One handler serves both buttons, telling them apart by view id.
        switch (v.getId()) {
            case R.id.tv_verify:
                sendVerifyCode();
                break;
            case R.id.tv_register:
                register();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step_two);
        ButterKnife.bind(this);
        readPhone();
        // The order matters: readPhone runs before any request, and setupTimer runs before
        // setupViews, which starts the timer.
        setupTimer();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running, so it no longer ticks for a closed screen.
        countDownTimer.reset();
    }
}
