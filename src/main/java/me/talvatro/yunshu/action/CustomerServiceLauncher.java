/*
 * Opens the Meiqia SDK's customer-service chat by building its intent from the given context and
 * starting that activity.
 */
package me.talvatro.yunshu.action;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;

public class CustomerServiceLauncher {

    public static void startServiceChat(Context context) {
        Intent intent = new MQIntentBuilder(context).build();
        context.startActivity(intent);
    }

}
