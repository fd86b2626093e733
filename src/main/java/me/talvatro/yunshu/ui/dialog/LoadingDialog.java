package me.talvatro.yunshu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import me.talvatro.yunshu.R;

/**
 * The one modal loading spinner of the app. A second showLoading replaces the first;
 * dismissLoading with none shown does nothing.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void showLoading(Context context) {
        dismissLoading();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
