package me.talvatro.yunshu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens market application
 */

public class MarketNavigator {

    public static void openPlayStore(Context context, String packageName){
        try {
            if (!TextUtils.isEmpty(packageName)) {
                String uriString = "https://play.google.com/store/apps/details?id=" + packageName;
                Uri uri = Uri.parse(uriString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the context be an application or service context rather than only
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openMarket(Context context, String packageName, String targetPackage){
        try {
            if (!TextUtils.isEmpty(packageName)) {
                String uriString = "market://details?id=" + packageName;
                Uri uri = Uri.parse(uriString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // When targetPackage is given, only that app may handle the intent; if it cannot,
                // the thrown exception leads to the web fallback.
                if (!TextUtils.isEmpty(targetPackage)) {
                    intent.setPackage(targetPackage);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            openPlayStore(context, packageName);
            e.printStackTrace();
        }
    }
}
