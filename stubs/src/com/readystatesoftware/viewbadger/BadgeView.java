// Stand-in for the android-viewbadger library (com.readystatesoftware.viewbadger.BadgeView): a
// small round-cornered count drawn over a corner of a target view.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    private final View target;
    // 1 top left, 2 top right, 3 bottom left, 4 bottom right
    private int position = 2;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        int dp = (int) getResources().getDisplayMetrics().density;
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setPadding(5 * dp, 0, 5 * dp, 0);
        setMinWidth(16 * dp);
        setHeight(16 * dp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffe53935);
        background.setCornerRadius(8 * dp);
        setBackground(background);
        setVisibility(GONE);
    }

    /** Which corner of the target the badge sits on. */
    public void setBadgePosition(int position) {
        this.position = position;
    }

    /** Shows the badge. */
    public void show() {
        if (getParent() == null) {
            attach();
        }
        setVisibility(VISIBLE);
    }

    private void attach() {
        boolean top = position <= 2;
        boolean right = position % 2 == 0;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof RelativeLayout) {
            if (target.getId() == NO_ID) {
                target.setId(generateViewId());
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(top ? RelativeLayout.ALIGN_TOP : RelativeLayout.ALIGN_BOTTOM, target.getId());
            params.addRule(right ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.ALIGN_LEFT, target.getId());
            parent.addView(this, params);
        } else {
            // wrap the target in a frame in its place and put the badge in the frame's corner
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(target);
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (top ? Gravity.TOP : Gravity.BOTTOM) | (right ? Gravity.RIGHT : Gravity.LEFT)));
            parent.addView(frame, index, targetParams);
        }
    }
}
