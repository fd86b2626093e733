/*
 * Lays a dimmed full-screen layer over the activity's decor view, leaving a clear circular hole
 * over one target view, with an optional tip image placed beside the hole. The Builder writes its
 * settings straight into one GuideView. show() then waits until the target has a width, because
 * the hole's centre comes from the target's position in the window. attach() computes that centre,
 * adds the tip, mounts the overlay and, with showOnce, records the activity class name in
 * preferences so later show() calls return early.
 */
package me.talvatro.yunshu.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import me.talvatro.yunshu.storage.PrefsStore;

/**
 * A dimmed full-screen overlay on the activity's decor view with a hole around a target view and
 * a tip image beside it. A tap anywhere calls the dismiss listener, which is expected to call
 * {@link #hide()}.
 */
public class GuideView extends RelativeLayout {
    private static final String PREFS_NAME = "guide_view";

    /**
     * The context passed to the Builder must be an Activity; the cast fails otherwise, and the
     * decor view and the preference key both come from it.
     */
    private final Activity activity;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private ImageView guideImage;
    private Alignment direction = Alignment.LEFT_BOTTOM;
    private GuideShape shape = GuideShape.CIRCULAR;
    private int radius;
    private int offsetX;
    private int offsetY;
    private boolean showOnce;
    /**
     * Hole centre in window coordinates, set by attach() and read by onDraw(); it stays at (0, 0)
     * until attach() runs.
     */
    private final int[] center = new int[2];
    private OnDismissListener onDismissListener;
    private OnGuideShowListener onGuideShowListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public enum Alignment {
        LEFT_BOTTOM
    }

    public enum GuideShape {
        CIRCULAR
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnGuideShowListener {
        void onShow();
    }

    private GuideView(Context context) {
        super(context);
        activity = (Activity) context;
        // A ViewGroup skips onDraw by default; without this line the dim layer and the hole would
        // never be painted.
        setWillNotDraw(false);
        dimPaint.setColor(0xB2000000);
        // The overlay fills the screen and takes every tap, including taps inside the hole, so the
        // target itself cannot be tapped while the guide is shown.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                } else {
                    hide();
                }
            }
        });
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void setOnGuideShowListener(OnGuideShowListener listener) {
        onGuideShowListener = listener;
    }

    /**
     * Shows the overlay once the target has been laid out (it may be called from onCreate). With
     * showOnce, it shows only the first time for this activity class.
     */
    public void show() {
        // The flag is keyed by the activity's class name, so every GuideView shown by one activity
        // class shares it.
        if (showOnce && new PrefsStore(activity, PREFS_NAME).getBoolean(activity.getClass().getName(), false)) {
            return;
        }
        // A target that is already laid out attaches at once; otherwise the listener below waits
        // for the first layout pass that gives it a width.
        if (targetView.getWidth() > 0) {
            attach();
            return;
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (targetView.getWidth() > 0) {
                    // The listener is removed before attach() so that later layout passes cannot
                    // attach the overlay again.
                    removeLayoutListener();
                    attach();
                }
            }
        };
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Removes the overlay without calling the dismiss listener.
     */
    public void hide() {
        removeLayoutListener();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void removeLayoutListener() {
        if (layoutListener != null) {
            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    /**
     * Example: a target at window location (100, 200), sized 40 by 60, gives the centre (100 + 20,
     * 200 + 30) = (120, 230).
     */
    private void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        center[0] = location[0] + targetView.getWidth() / 2;
        center[1] = location[1] + targetView.getHeight() / 2;
        if (guideImage != null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (direction == Alignment.LEFT_BOTTOM) {
                // The tip's right edge at the hole's left, its top at the hole's bottom.
                params.addRule(ALIGN_PARENT_RIGHT);
                // Decor width 720, centre x 120, radius 30, offsetX 0: rightMargin is 720 - 90 =
                // 630, so the tip ends at x = 90, the hole's left edge; topMargin is 230 + 30 =
                // 260.
                params.rightMargin = decor.getWidth() - (center[0] - radius + offsetX);
                params.topMargin = center[1] + radius + offsetY;
            }
            addView(guideImage, params);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (showOnce) {
            // The flag is written only once the overlay is really mounted, so a target that never
            // gets a width does not use up the single showing.
            new PrefsStore(activity, PREFS_NAME).putBoolean(activity.getClass().getName(), true);
        }
        if (onGuideShowListener != null) {
            onGuideShowListener.onShow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path dim = new Path();
        if (shape == GuideShape.CIRCULAR) {
            dim.addCircle(center[0], center[1], radius, Path.Direction.CW);
        }
        // The inverse fill paints everything outside the circle, which gives the dim area with a
        // clear hole; with radius 0 the whole screen is dimmed.
        dim.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(dim, dimPaint);
        super.onDraw(canvas);
    }

    /**
     * Each setter writes into the one view created in the constructor, and build() returns that
     * same instance each time.
     */
    public static class Builder {
        private final GuideView guideView;

        public Builder(Context context) {
            guideView = new GuideView(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setGuideImage(Context context, int drawableRes) {
            ImageView image = new ImageView(context);
            image.setImageResource(drawableRes);
            guideView.guideImage = image;
            return this;
        }

        public Builder setDirection(Alignment direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(GuideShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setRadius(int px) {
            guideView.radius = px;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder showOnce() {
            guideView.showOnce = true;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
