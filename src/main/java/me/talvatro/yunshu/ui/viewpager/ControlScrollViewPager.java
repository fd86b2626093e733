package me.talvatro.yunshu.ui.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager. Nothing switches its swiping off, so it behaves as a plain ViewPager.
 */
public class ControlScrollViewPager extends ViewPager {

    public ControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
