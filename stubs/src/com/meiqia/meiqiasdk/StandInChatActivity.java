// Stand-in for the Meiqia customer-service chat screen (com.meiqia.meiqiasdk): there is no chat
// service here, so the screen only says it stands in for the online service.
package com.meiqia.meiqiasdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class StandInChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("在线客服（替身）");
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
