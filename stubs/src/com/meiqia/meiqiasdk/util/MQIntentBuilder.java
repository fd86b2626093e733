// Stand-in for the Meiqia customer-service chat SDK (com.meiqia.meiqiasdk.util.MQIntentBuilder):
// builds the Intent of the stand-in chat screen, com.meiqia.meiqiasdk.StandInChatActivity.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.StandInChatActivity;

public class MQIntentBuilder {

    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        Intent intent = new Intent(context, StandInChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
