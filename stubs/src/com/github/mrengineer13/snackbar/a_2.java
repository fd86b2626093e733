// Stand-in for the SnackBar library (com.github.mrengineer13.snackbar): a bar with a message and
// an action button at the bottom of an Activity's content; the action or a timeout hides it.
package com.github.mrengineer13.snackbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 {

    private static final long DURATION = 3500;

    private final LinearLayout bar;

    private a_2(Activity activity, String message, String action) {
        int dp = (int) activity.getResources().getDisplayMetrics().density;
        bar = new LinearLayout(activity);
        bar.setBackgroundColor(0xff323232);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(16 * dp, 6 * dp, 8 * dp, 6 * dp);
        TextView text = new TextView(activity);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (action != null) {
            TextView button = new TextView(activity);
            button.setText(action);
            button.setTextColor(0xffffc107);
            button.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                }
            });
            bar.addView(button);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, DURATION);
    }

    private void hide() {
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }

    public static class a_3 {

        private final Activity activity;
        private String message;
        private String action;
        private a_2 shown;

        public a_3(Activity activity) {
            this.activity = activity;
        }

        /** The message. */
        public a_3 a(String message) {
            this.message = message;
            return this;
        }

        /** The action button's text. */
        public a_3 b(String actionText) {
            this.action = actionText;
            return this;
        }

        /** Shows the bar, in place of the one this builder showed before. */
        public a_2 a() {
            if (shown != null) {
                shown.hide();
            }
            shown = new a_2(activity, message, action);
            return shown;
        }
    }
}
