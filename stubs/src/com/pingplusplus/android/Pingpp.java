// Stand-in for the Ping++ payment SDK (com.pingplusplus.android.Pingpp): billing with no payment
// channel. createPayment opens StandInPaymentActivity, which answers unpaid ("cancel").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public final class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 241;

    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private Pingpp() {
    }

    public static void createPayment(Activity activity, String chargeJson) {
        Intent intent = new Intent(activity, StandInPaymentActivity.class);
        intent.putExtra(EXTRA_CHARGE, chargeJson);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
