package me.talvatro.yunshu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialler with a number filled in (ACTION_DIAL needs no permission).
 */
public class CallHelper {
    private static final String HOTLINE = "4000123456";

    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * The customer-service hotline.
     */
    public static void dial(Context context) {
        dial(context, HOTLINE);
    }
}
