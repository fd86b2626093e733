/*
 * Stretches a header image as the user pulls down at the top of a ListView, and hands it back to
 * HeaderZoomHelper on release. attach must run first: it records the header's current layout
 * height as the resting size, creates the zoom helper and installs the touch listener. During a
 * gesture, touchStartY marks where the pull began, and 0 means not yet set.
 */
package me.talvatro.yunshu.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import me.talvatro.yunshu.ui.HeaderZoomHelper;

/**
 * Zoom header on pulling down
 */

public class PullDownZoomHelper{
    private float touchStartY;
    private HeaderZoomHelper zoomHelper;
    private int headerHeight;

    private ListView listView;
    private ImageView headerImage;

    private class PullTouchListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touchStartY = 0;
                    zoomHelper.restore(200);
                    break;

                case MotionEvent.ACTION_DOWN:
                    if (isListAtTop()) {
                        touchStartY = event.getY();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (isListAtTop()) {
                        // If the pull starts after the list reaches the top, ACTION_DOWN recorded
                        // no start. The first top-of-list move then becomes the start, so the
                        // delta begins at zero.
                        if (Math.abs(touchStartY - 0) < 0.1){
                            touchStartY = event.getY();
                        }
                        // Height grows by half the finger travel: with a start of 100 and a
                        // current Y of 300, delta is 100 and the height becomes headerHeight +
                        // 100. Upward motion is ignored.
                        float delta = (event.getY() - touchStartY) / 2;
                        if (delta < 0){
                            break;
                        }

                        if (zoomHelper != null && !zoomHelper.isCancelled()){
                            zoomHelper.cancel();
                        }

                        ViewGroup.LayoutParams layoutParams = headerImage.getLayoutParams();
                        layoutParams.height = (int) (headerHeight + delta);
                        headerImage.setLayoutParams(layoutParams);
                    }
                    break;
            }


            // Returning false lets the ListView still process the event for normal scrolling.
            return false;
        }
    }

    private boolean isListAtTop() {
        if(listView.getFirstVisiblePosition() <= 1) {
            View topChildView = listView.getChildAt(0);
            if (topChildView != null){
                return topChildView.getTop() >= listView.getTop();
            }

        }
        return false;
    }

    public void attach(ListView listView, ImageView headerImage) {
        this.listView = listView;
        this.headerImage = headerImage;

        headerHeight = headerImage.getLayoutParams().height;
        zoomHelper = new HeaderZoomHelper(headerImage, headerHeight);
        this.listView.setOnTouchListener(new PullTouchListener());
    }

}
