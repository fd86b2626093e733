package me.talvatro.yunshu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import me.talvatro.yunshu.R;

/**
 * Laid over a list or web view. State 0 hides it so the content behind shows; any other state
 * (2 error or signed out, 3 empty) shows that state's page.
 */
public class StateView extends FrameLayout {
    private final SparseArray<View> pages = new SparseArray<>();

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showState(int state) {
        removeAllViews();
        if (state != 0) {
            addView(getStateView(state));
        }
        setVisibility(state == 0 ? GONE : VISIBLE);
    }

    /**
     * The page of a state, inflated on first use and kept, so callers can fill it in before it is
     * shown.
     */
    public View getStateView(int state) {
        View page = pages.get(state);
        if (page == null) {
            page = LayoutInflater.from(getContext()).inflate(R.layout.view_state_page, this, false);
            pages.put(state, page);
        }
        return page;
    }
}
