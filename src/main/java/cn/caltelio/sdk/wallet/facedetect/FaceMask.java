/*
 * Draws a stroked blue rectangle over the face that a liveness detection frame reports. The
 * frame's face position is held as fractions of the image, and onDraw scales it to the view's
 * width and height. When mirrored, it flips the box horizontally to match a mirrored camera
 * preview. setDetectionFrame may be called off the UI thread, and onDraw then reads the shared
 * facePos field.
 */
package cn.caltelio.sdk.wallet.facedetect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;

public class FaceMask extends View {

    Paint paint = null;
    RectF facePos = new RectF();
    RectF mirroredRect = null;
    private int maskColor = 0xff00b4ff;
    private boolean mirrored = true;

    public FaceMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        mirroredRect = new RectF();
        paint = new Paint();
        paint.setColor(maskColor);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * A null frame clears the box. postInvalidate, unlike invalidate, may be called from a non-UI
     * thread to schedule a redraw.
     */
    public void setDetectionFrame(DetectionFrame frame) {
        if (frame != null) {
            facePos = frame.getFacePos();
        } else {
            facePos = null;
        }
        postInvalidate();
    }

    /**
     * 设置预览方向
     */
    public void setMirrored(boolean mirrored) {
        // No redraw is requested here, so the new setting shows only on the next draw.
        this.mirrored = mirrored;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read once: the detection thread may set the field to null while this draws.
        RectF facePos = this.facePos;
        if (facePos != null) {
            if (mirrored) {
                // Swapping right and left flips the box horizontally. For example, with width 400,
                // left 0.2 and right 0.5, x runs from 400*(1-0.5)=200 to 400*(1-0.2)=320.
                mirroredRect.set(getWidth() * (1 - facePos.right), getHeight() * facePos.top, getWidth() * (1 - facePos.left), getHeight() * facePos.bottom);
            } else {
                mirroredRect.set(getWidth() * facePos.left, getHeight() * facePos.top, getWidth() * facePos.right, getHeight() * facePos.bottom);
            }
            canvas.drawRect(mirroredRect, paint);
        }
    }
}
