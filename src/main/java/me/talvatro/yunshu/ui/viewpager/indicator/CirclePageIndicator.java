/*
 * Draws a centred row of dots, one per adapter item of the attached ViewPager. The dot for
 * currentPage is filled and the others are outlined. setViewPager() copies the pager's current
 * item and adds a page listener that updates currentPage and redraws. onMeasure sizes the height
 * to one dot plus padding.
 */
package me.talvatro.yunshu.ui.viewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import me.talvatro.yunshu.R;

/**
 * One dot per page of a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 4 dp; at density 2 that is 8 px, and the stroke below is 8 / 3 px wide.
        radius = 4 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(getResources().getColor(R.color.text_blue));
        strokePaint.setColor(getResources().getColor(R.color.text_gray));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(radius / 3);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        currentPage = pager.getCurrentItem();
        // Each call adds another listener; earlier pagers keep theirs.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is the dot diameter plus vertical padding plus 2 px: 16 + 0 + 2 = 18 px for
        // an 8 px radius.
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom() + 2;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a pager with an adapter is attached.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float step = 4 * radius;
        // Dots are spaced at four radii, centre to centre; 3 dots, radius 8, width 360 give step
        // 32 and x = (360 - 64) / 2 = 148, so the centres are 148, 180 and 212.
        float x = (getWidth() - step * (count - 1)) / 2;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + step * i, y, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }
}
