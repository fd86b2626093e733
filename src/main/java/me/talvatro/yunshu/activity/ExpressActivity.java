/*
 * Shows tracking for one order's shipment. start packs a trade number and an ExpressBody into the
 * intent, and onCreate reads them back after binding views. loadExpress sends both to the order
 * API, and on success the returned detail is stored in expressDetail. showExpress then fills the
 * number, carrier and phone texts and the step list. The phone click dials from the same stored
 * detail, so it does nothing until a response arrives.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyachi.stepview.VerticalStepView;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.ExpressBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.CallHelper;
import me.talvatro.yunshu.model.order.Express;
import me.talvatro.yunshu.model.order.ExpressDetail;
import me.talvatro.yunshu.model.order.ExpressDetailBean;

public class ExpressActivity extends BaseActivity {

    @Bind(R.id.stepview)
    VerticalStepView stepview;
    @Bind(R.id.tv_express_no)
    TextView tvExpressNo;
    @Bind(R.id.tv_express_way)
    TextView tvExpressWay;
    @Bind(R.id.tv_tel)
    TextView tvTel;

    /**
     * The extra keys here must match those read in loadIntentExtras; the body comes back through
     * getSerializableExtra.
     */
    public static void start(Context context, String tradeNumber, ExpressBody expressBody) {
        Intent i = new Intent(context, ExpressActivity.class);
        i.putExtra("extra_trade_number", tradeNumber);
        i.putExtra("extra_express_body", expressBody);
        context.startActivity(i);
    }

    private String tradeNumber;
    private ExpressBody expressBody;
    private ExpressDetail expressDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        // Views are bound before loadExpress so that the success callback can write to them.
        ButterKnife.bind(this);
        loadIntentExtras();
        initViews();
        setupTitle();
        loadExpress();
    }

    private void loadIntentExtras() {
        if (getIntent() != null) {
            tradeNumber = getIntent().getStringExtra("extra_trade_number");
            expressBody = (ExpressBody) getIntent().getSerializableExtra("extra_express_body");
        }
    }

    private void initViews() {
    }

    private void setupTitle() {
        initTitleBar();
        tvTitle.setText("物流信息");
    }

    private void loadExpress() {
        // Without a non-empty trade number and a body, no request is made and the screen keeps its
        // layout text.
        if (!TextUtils.isEmpty(tradeNumber) && expressBody != null) {
            OrderApi orderApi = ApiClient.getRetrofit().create(OrderApi.class);
            ApiRequest<ExpressDetailBean> apiRequest = new ApiRequest<>(
                    this, orderApi.getExpress(tradeNumber, expressBody));
            apiRequest.execute(new ApiCallback<ExpressDetailBean>() {
                @Override
                public void onError(ErrorBody error) {
                }

                @Override
                public void onSuccess(ExpressDetailBean response) {
                    // If getExpress returns null, showExpress changes nothing and the phone click
                    // stays inert.
                    expressDetail = response.getExpress();
                    showExpress();
                }
            });
        }
    }

    private void showExpress() {
        if (expressDetail != null) {
            tvExpressNo.setText(getString(R.string.express_no_s, expressDetail.getExpressNo()));
            // parseBoolean is true only for "true" in any letter case; null or any other text
            // falls to the carrier branch.
            if (Boolean.parseBoolean(expressDetail.getIsYunExpress())) {
                tvExpressWay.setText(getString(R.string.express_way_s, "商家自运"));
                // This fixed number is the same one onClick dials for this case, so the two must
                // change together.
                tvTel.setText("000-00000000");
            } else {
                tvExpressWay.setText(getString(R.string.express_way_s, expressDetail.getExpressCompany()));
                tvTel.setText(expressDetail.getExpressPhone());
            }

            if (expressDetail.getExpresses() != null) {
                List<Express> expresses = expressDetail.getExpresses();
                // texts and times stay index-aligned: entry i of each comes from the same Express.
                List<String> texts = new ArrayList<>();
                List<String> times = new ArrayList<>();
                // entries are added in reverse order
                for (int i = expresses.size() - 1; i >= 0; i--) {
                    texts.add(expresses.get(i).getData());
                    times.add(expresses.get(i).getTime());
                }

                // With three entries the marked position is 2, the last item of the reversed
                // lists, which came from expresses.get(0).
                stepview
                        .setStepsViewIndicatorComplectingPosition(texts.size() - 1)
                        .setStepViewTimes(times)
                        .setStepViewTexts(texts)
                ;
            }
        }
    }

    @OnClick(R.id.tv_tel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tel:
                // The dialed number follows the same isYunExpress rule as the text shown in
                // showExpress.
                if (expressDetail != null)
                    CallHelper.dial(this, Boolean.parseBoolean(expressDetail.getIsYunExpress()) ? "000-00000000" : expressDetail.getExpressPhone());
                break;
        }
    }
}
