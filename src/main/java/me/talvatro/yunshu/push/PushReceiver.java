package me.talvatro.yunshu.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import me.talvatro.yunshu.activity.MainActivity;

/**
 * Opens the app when the user taps a push notification; MainActivity hands the extras to
 * PushRouter.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            MainActivity.startFromPush(context, intent.getExtras() != null ? intent.getExtras() : new Bundle());
        }
    }
}
