/*
 * Shows messages in one shared custom-layout toast placed at the bottom with a 70 dp offset. The
 * first call builds the toast, preferring the application context from AppManager; it returns
 * silently if neither that nor the given context exists. Later calls only replace the text in the
 * existing view and show the toast again.
 */
package me.talvatro.yunshu.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.device.ScreenUtil;

/**
 * Toast util
 */

public class ToastUtil {
    private static Toast systemToast = null;
    private static Toast customToast = null;
    private static Toast pendingToast = null;

    public static void showToast(Context context, String message){
        if (customToast == null){
            if (AppManager.getInstance().getContext() != null) {
                context = AppManager.getInstance().getContext();
            } else if(context == null){
                //如果上下文为空
                return;
            }


            // Toast.makeText supplies a toast with default settings, and its view is then swapped
            // for the inflated custom layout.
            customToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_toast_custom, null);
            TextView textView = (TextView) view.findViewById(R.id.custom_toast_text);
            textView.setText(message);
            customToast.setView(view);
            customToast.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dpToPx(70));
        } else {
            TextView textView = (TextView) customToast.getView().findViewById(R.id.custom_toast_text);
            textView.setText(message);
        }

        customToast.show();
    }
}
