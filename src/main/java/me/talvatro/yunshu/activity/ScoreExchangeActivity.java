/*
 * Lets the user pick how many points to exchange for money and submit the exchange. start passes
 * the point total as "extra_score". initExtras reads it, with 0 as the default, before initView
 * uses it as the slider's maximum and starting value. The slider value is the amount being
 * exchanged: tvScore shows the points left and tvMoney shows value/100 formatted as money.
 * Accepting the confirm dialog sends the slider value. canExchange blocks further dialogs until
 * the request answers, and a success posts two refresh events and closes the screen.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.views.Slider;
import com.gc.materialdesign.widgets.Dialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.ScoreBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ScoreExchangeActivity extends BaseActivity {

    public static void start(Context context, int score) {
        Intent intent = new Intent(context, ScoreExchangeActivity.class);
        intent.putExtra("extra_score", score);
        context.startActivity(intent);
    }

    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.slider)
    Slider slider;
    @Bind(R.id.exchange)
    TextView exchange;
    private int score;
    /**
     * Cleared while an exchange request is pending and set again on both success and error.
     */
    private boolean canExchange = true;

    private void updateExchangeButton(int value) {
        // A zero amount shows translucent white text and disables the button; any other value
        // shows white text and enables it.
        exchange.setTextColor(value == 0 ? 0x4DFFFFFF : Color.WHITE);
        exchange.setEnabled(value != 0);
    }

    private void initExtras() {
        if (getIntent() != null) {
            score = getIntent().getIntExtra("extra_score", 0);
        }
    }

    private void initListeners() {

    }

    private void initView() {
        initTitleBar();
        tvTitle.setText("积分兑换");

        // The slider starts at the full score, so no points remain. For example, score 250 gives
        // slider 250, tvScore "0", and tvMoney shows 2.5 formatted.
        tvScore.setText("0");
        tvMoney.setText(MoneyFormatter.format(score / 100d));
        slider.setMax(score);
        slider.setValue(score);
        // With a score of 0, the button starts disabled.
        updateExchangeButton(score);
        slider.setOnValueChangedListener(new Slider.OnValueChangedListener() {
            @Override
            public void onValueChanged(int value) {
                // Remaining points are score minus the chosen value. For example, score 250 and
                // value 100 show "150", and the money is 100/100 = 1.0.
                tvScore.setText(score - value + "");
                tvMoney.setText(MoneyFormatter.format(value / 100d));
                updateExchangeButton(value);
            }
        });
    }

    private void confirmExchange() {
        // While a request is pending, a tap shows no dialog at all.
        if (canExchange) {
            Dialog dialog = new Dialog(this, null, "确定要兑换?");
            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    canExchange = false;
                    ApiRequest<Object> request = new ApiRequest<Object>(ScoreExchangeActivity.this,
                            ApiClient
                                    .getRetrofit()
                                    .create(UserApi.class)
                                    .exchangeScore(new ScoreBody(slider.getValue())));
                    request.execute(new ApiCallback<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            canExchange = true;
                            ToastUtil.showToast(ScoreExchangeActivity.this, "兑换成功");
                            // These events refresh the other screens that show points and money,
                            // including ScoreActivity, which reloads the user on the second event.
                            EventBus.getDefault().post(new MessageEvent("UPDATE_MYSELF_FRAGMENT", null));
                            EventBus.getDefault().post(new MessageEvent("UPDATE_MONEY_AND_SCORE_ACTIVITY", null));
                            onBackPressed();
                        }

                        @Override
                        public void onError(ErrorBody errorBody) {
                            // An error re-enables exchanging but shows no message here and keeps
                            // the screen open.
                            canExchange = true;
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.exchange)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exchange:
                confirmExchange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_exchange);
        ButterKnife.bind(this);
        initExtras();
        initListeners();
        initView();
    }
}
