/*
 * A ListView measured at the height of all its rows rather than as a scrolling window.
 */
package me.talvatro.yunshu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoExchangeListView extends ListView {

    public AutoExchangeListView(Context context) {
        super(context);
    }

    public AutoExchangeListView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public AutoExchangeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted right by two because a measure spec keeps its mode in the top two bits, leaving
        // the size 30 bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
