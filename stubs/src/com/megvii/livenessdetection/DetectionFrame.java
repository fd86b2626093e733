// Stand-in for the Megvii liveness-detection SDK (com.megvii.livenessdetection): one camera frame's
// detection result, the face position as fractions of the view.
package com.megvii.livenessdetection;

import android.graphics.RectF;

public class DetectionFrame {

    private final RectF facePos;

    public DetectionFrame(RectF facePos) {
        this.facePos = facePos;
    }

    public RectF getFacePos() {
        return facePos;
    }
}
