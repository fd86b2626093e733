// Stand-in for the PhotoView library (com.uk.co.senab.photoview): holds the photo tap listener.
package com.uk.co.senab.photoview;

import android.view.View;

public final class d {

    private d() {
    }

    /** A tap on the photo; x and y are fractions of the view's width and height. */
    public interface g {
        void a(View view, float x, float y);
    }
}
