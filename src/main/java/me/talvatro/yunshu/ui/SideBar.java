/*
 * Draws 27 index labels in equal vertical slots and maps the touch y to a slot. A letter is
 * reported only when the finger enters a different slot. touchedIndex holds the current slot
 * between events, and lifting or cancelling the touch resets it and hides the overlay.
 */
package me.talvatro.yunshu.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical index bar "#", A-Z. Touching it reports the letter under the finger whenever it
 * changes and shows that letter in the overlay until the finger is lifted.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot is touched; it is reset on lift, so touching the same letter again reports
     * it again.
     */
    private int touchedIndex = -1;
    private TextView overlay;
    private OnLetterChangedListener listener;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal share of the height: 540 px / 27 = 20 px per slot.
        float slot = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting half of ascent plus descent moves the baseline so that each glyph is
            // centred in its slot rather than sitting on the slot's middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedIndex = -1;
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
            // true is returned for every event so the view keeps receiving the move events of the
            // gesture.
            return true;
        }
        // y = 100 with height 540 gives 100 / 540 * 27 = 5, which is "E". A y less than one slot
        // above the top truncates to 0 and still selects "#"; values further out fail the range
        // check below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Comparing with touchedIndex keeps a finger moving inside one slot from reporting the
        // same letter on every move event.
        if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
            touchedIndex = index;
            if (listener != null) {
                listener.onLetterChanged(LETTERS[index]);
            }
            if (overlay != null) {
                overlay.setText(LETTERS[index]);
                overlay.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
