/*
 * A customer-service menu screen: one row dials the support phone line, and nine rows open the FAQ
 * screen, each with its own category number. Every tap first records a tracking event named after
 * the row and then navigates. The ViewBinder attaches the click listeners when onCreate calls
 * ButterKnife.bind.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.util.CallHelper;
import me.talvatro.yunshu.action.EventTracker;

public class ServiceCenterActivity extends BaseActivity {

    /**
     * Records the entry event before launching, so every route into the screen through this helper
     * is counted once.
     */
    public static void start(Context context) {
        EventTracker.trackEvent(context, "CustomerServiceCenter");
        Intent intent = new Intent(context, ServiceCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * tvTitle is inherited and is written only after initTitleBar has run.
     */
    private void setupTitle() {
        initTitleBar();
        tvTitle.setText("客服中心");
    }

    @OnClick({R.id.rl_tel, R.id.rl_account_problem, R.id.rl_logistics_problem, R.id.rl_order_problem,
            R.id.rl_return_problem, R.id.rl_coupon_problem, R.id.rl_mall_problem, R.id.rl_invoice_problem,
            R.id.rl_integral_problem, R.id.rl_rob_problem})
    public void onClick(View view) {
        // An id outside this list falls through the switch and does nothing. A new row needs both
        // an @OnClick id and a case here.
        switch (view.getId()) {
            case R.id.rl_tel:
                EventTracker.trackEvent(this, "CustomerService_Call");
                CallHelper.dial(ServiceCenterActivity.this);
                break;
            case R.id.rl_account_problem:
                EventTracker.trackEvent(this, "CustomerService_Account");
                FAQActivity.start(this, 1);
                break;
            case R.id.rl_logistics_problem:
                EventTracker.trackEvent(this, "CustomerService_Logistics");
                FAQActivity.start(this, 2);
                break;
            case R.id.rl_order_problem:
                EventTracker.trackEvent(this, "CustomerService_Order");
                FAQActivity.start(this, 3);
                break;
            case R.id.rl_return_problem:
                EventTracker.trackEvent(this, "CustomerService_Return");
                FAQActivity.start(this, 4);
                break;
            case R.id.rl_coupon_problem:
                EventTracker.trackEvent(this, "CustomerService_Coupon");
                FAQActivity.start(this, 5);
                break;
            case R.id.rl_mall_problem:
                EventTracker.trackEvent(this, "CustomerService_Mall");
                FAQActivity.start(this, 6);
                break;
            case R.id.rl_invoice_problem:
                EventTracker.trackEvent(this, "CustomerService_Receipt");
                FAQActivity.start(this, 7);
                break;
            case R.id.rl_integral_problem:
                EventTracker.trackEvent(this, "CustomerService_Point");
                FAQActivity.start(this, 8);
                break;
            case R.id.rl_rob_problem:
                EventTracker.trackEvent(this, "CustomerService_PanicBuy");
                FAQActivity.start(this, 9);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_center);
        // Must come after setContentView, because the binder searches the inflated layout for the
        // row ids.
        ButterKnife.bind(this);
        setupTitle();
    }

}
