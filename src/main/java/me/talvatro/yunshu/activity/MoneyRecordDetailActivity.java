/*
 * Shows one money record fetched by id. start puts the id in the intent, onCreate reads it back,
 * sets the title and requests the record; on success the record is stored and showRecord fills the
 * views. The record's type picks the label, the color and the sign of the amount, and only
 * withdrawals show the state row with their processing status. Trade number, creation time and the
 * balance after the record are shown for every type.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.model.user.Record;
import me.talvatro.yunshu.model.user.RecordBean;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MoneyFormatter;

public class MoneyRecordDetailActivity extends BaseActivity {
    @Bind(R.id.tv_type) TextView tvType;
    @Bind(R.id.tv_content) TextView tvContent;
    @Bind(R.id.tv_create_time) TextView tvCreateTime;
    @Bind(R.id.tv_trade_number) TextView tvTradeNumber;
    @Bind(R.id.tv_curr_money) TextView tvCurrMoney;
    @Bind(R.id.tv_state) TextView tvState;
    @Bind(R.id.rl_state) RelativeLayout rlState;

    private int recordId;
    private Record record;

    /**
     * The id travels as an int extra under the same key that readIntentExtras reads; the two must
     * match.
     */
    public static void start(Context context, int recordId) {
        Intent intent = new Intent(context, MoneyRecordDetailActivity.class);
        intent.putExtra("extra_target_id", recordId);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // A missing extra gives 0, which is then requested as the string "0".
            recordId = getIntent().getIntExtra("extra_target_id", 0);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_record_detail);
        ButterKnife.bind(this);

        readIntentExtras();
        initViews();
        initTitle();
        loadRecord();
    }

    private void initViews() {

    }

    private void initTitle() {
        initTitleBar();
        tvTitle.setText("零钱明细");
    }

    private void loadRecord() {
        // The int id becomes a string by concatenation, e.g. 42 becomes "42", because the detail
        // call takes a string.
        new ApiRequest<>(this, ApiClient.getRetrofit().create(UserApi.class).getMoneyRecordDetail(recordId + ""))
                .execute(new ApiCallback<RecordBean>() {
                    @Override public void onSuccess(RecordBean data) {
                        // An error leaves record null, so showRecord is never reached and the
                        // views keep their layout defaults.
                        record = data.getMoneyRecord();
                        showRecord();
                    }

                    @Override public void onError(ErrorBody error) {

                    }
                });
    }

    private void showRecord() {

        if (record != null) {

            // Type: 0 payment, 1 score exchange, 2 withdrawal, 3 refund
            switch (record.getType()) {
                case Record.MONEY_TYPE_PAY:
                    tvType.setText(getString(R.string.money_pay));
                    tvContent.setTextColor(Color.parseColor("#FF4040"));
                    tvContent.setText(
                            getString(R.string.reduce_s, MoneyFormatter.format(record.getMoney())));
                    break;
                case Record.MONEY_TYPE_EXCHANGE:
                    tvType.setText(getString(R.string.score_exchange));
                    tvContent.setTextColor(Color.parseColor("#1CC100"));
                    tvContent.setText(
                            getString(R.string.increase_s, MoneyFormatter.format(record.getMoney())));
                    break;
                case Record.MONEY_TYPE_WITHDRAWALS:
                    tvType.setText(getString(R.string.money_withdrawals));
                    tvContent.setTextColor(Color.parseColor("#FF4040"));
                    tvContent.setText(
                            getString(R.string.reduce_s, MoneyFormatter.format(record.getMoney())));
                    // rlState is made visible only here; for other types it keeps whatever
                    // visibility the layout gives it.
                    rlState.setVisibility(View.VISIBLE);
                    // A status outside the three known values leaves the state text as the layout
                    // sets it while the row is still shown.
                    if (record.getDealStatus() == Record.RECORD_DEAL_ING) {
                        tvState.setText(getString(R.string.deal_state_ing));
                        tvState.setTextColor(Color.parseColor("#1CC100"));
                    } else if (record.getDealStatus() == Record.RECORD_DEAL_SUCCESS) {
                        tvState.setText(getString(R.string.deal_state_success));
                        tvState.setTextColor(Color.parseColor("#1CC100"));
                    } else if (record.getDealStatus() == Record.RECORD_DEAL_FAIL) {
                        tvState.setText(getString(R.string.deal_state_fail));
                        tvState.setTextColor(Color.parseColor("#FF4040"));
                    }
                    break;
                case Record.MONEY_TYPE_BACK:
                    tvType.setText(getString(R.string.money_back));
                    tvContent.setTextColor(Color.parseColor("#1CC100"));
                    tvContent.setText(
                            getString(R.string.increase_s, MoneyFormatter.format(record.getMoney())));
                    break;
            }
            // These three fields are filled for every record type, after the switch.
            tvTradeNumber.setText(record.getTradeNo());
            tvCreateTime.setText(record.getCreateTime());
            tvCurrMoney.setText(MoneyFormatter.format(record.getCurrMoney()));
        }
    }
}
