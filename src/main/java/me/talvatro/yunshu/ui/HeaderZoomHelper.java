/*
 * Animates a header image's layout height from whatever it is now back to the height fixed in the
 * constructor. Each restore() cancels the previous animator first. isCancelled() lets callers tell
 * whether a restore is still running.
 */
package me.talvatro.yunshu.ui;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Animates a pulled-down header image back to its original height.
 */
public class HeaderZoomHelper {
    private final ImageView header;
    private final int height;
    private ValueAnimator animator;

    public HeaderZoomHelper(ImageView header, int heightPx) {
        this.header = header;
        this.height = heightPx;
    }

    public void restore(long millis) {
        // This stops an earlier restore so that two animators do not write the same height in
        // turn.
        cancel();
        // Example: a header pulled to 420 px with height 300 shrinks from 420 to 300 over the
        // given time.
        animator = ValueAnimator.ofInt(header.getLayoutParams().height, height);
        animator.setDuration(millis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = header.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                // The parameters are set back on the view so that each new height triggers a
                // layout pass.
                header.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * True while no restore runs, also before the first one.
     */
    public boolean isCancelled() {
        return animator == null || !animator.isRunning();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
