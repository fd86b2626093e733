// Stand-in for the PhotoView library (uk.co.senab.photoview): holds the photo tap listener.
package uk.co.senab.photoview;

import android.view.View;

public final class PhotoViewAttacher {

    private PhotoViewAttacher() {
    }

    /** A tap on the photo; x and y are fractions of the view's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
