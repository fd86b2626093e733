// Stand-in for the material-design library's message dialog (com.gc.materialdesign.widgets.Dialog):
// title, message and up to three buttons; a button dismisses the dialog and runs its listener.
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a white panel with an optional title, the message and an end-aligned row of neutral,
 * cancel and accept buttons, of which only accept starts visible. A tap on any button first
 * dismisses the dialog, then runs that button's listener if set. Naming the cancel or neutral
 * button null hides it; a cancel listener shows a hidden cancel button as 取消.
 */
public class Dialog extends android.app.Dialog {

    private final TextView acceptButton;
    private final TextView cancelButton;
    private final TextView neutralButton;
    private View.OnClickListener acceptListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener neutralListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(24 * dp, 20 * dp, 16 * dp, 8 * dp);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(0, 0, 0, 12 * dp);
            root.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(16);
        messageView.setTextColor(Color.DKGRAY);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, 16 * dp, 0, 0);
        neutralButton = button(buttons, Color.GRAY);
        cancelButton = button(buttons, Color.GRAY);
        acceptButton = button(buttons, 0xff1e88e5);
        acceptButton.setText("确定");
        acceptButton.setVisibility(View.VISIBLE);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(LinearLayout row, int color) {
        TextView button = new TextView(getContext());
        int dp = (int) getContext().getResources().getDisplayMetrics().density;
        button.setPadding(12 * dp, 10 * dp, 12 * dp, 10 * dp);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                View.OnClickListener listener = v == acceptButton ? acceptListener
                        : v == cancelButton ? cancelListener : neutralListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        row.addView(button);
        return button;
    }

    private static void name(TextView button, String text) {
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void addAcceptButton(String text) {
        acceptButton.setText(text);
    }

    /** null hides the cancel button. */
    public void addCancelButton(String text) {
        name(cancelButton, text);
    }

    /** null hides the neutral button. */
    public void addNeutralButton(String text) {
        name(neutralButton, text);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        acceptListener = listener;
    }

    /** A cancel listener shows the cancel button ("取消" unless it was named). */
    public void setOnCancelButtonClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        if (cancelButton.getVisibility() != View.VISIBLE) {
            name(cancelButton, "取消");
        }
    }

    public void setOnNeutralButtonClickListener(View.OnClickListener listener) {
        neutralListener = listener;
    }
}
