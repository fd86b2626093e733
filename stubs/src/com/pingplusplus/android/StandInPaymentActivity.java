// Stand-in for the Ping++ payment SDK's payment screen (com.pingplusplus.android): no channel can
// take the charge, so it finishes at once with RESULT_OK and "pay_result" = "cancel" (unpaid).
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StandInPaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
