// Stand-in for the PhotoView library (uk.co.senab.photoview.PhotoView): an ImageView that
// zooms (pinch, or double tap between 1x and 2x), pans while zoomed, and reports single taps.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private PhotoViewAttacher.OnPhotoTapListener tapListener;
    private float scale = 1f;
    private float lastRawX;
    private float lastRawY;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null && getWidth() > 0 && getHeight() > 0) {
                    tapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setPivotX(e.getX());
                setPivotY(e.getY());
                zoom(scale > 1f ? 1f : 2f);
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (scale == 1f) {
                    setPivotX(detector.getFocusX());
                    setPivotY(detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        tapListener = listener;
    }

    private void zoom(float value) {
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleGestures.onTouchEvent(ev);
        gestures.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1 && scale > 1f) {
            // Moving the pivot by p moves the picture by -p * (scale - 1); the pivot stays inside
            // the view, so the zoomed picture's edges never come inside it.
            float pivotX = getPivotX() - (ev.getRawX() - lastRawX) / (scale - 1f);
            float pivotY = getPivotY() - (ev.getRawY() - lastRawY) / (scale - 1f);
            setPivotX(Math.max(0, Math.min(getWidth(), pivotX)));
            setPivotY(Math.max(0, Math.min(getHeight(), pivotY)));
        }
        lastRawX = ev.getRawX();
        lastRawY = ev.getRawY();
        if (getParent() != null) {
            // while zoomed, swipes pan the photo instead of turning the pager's page
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        return true;
    }
}
