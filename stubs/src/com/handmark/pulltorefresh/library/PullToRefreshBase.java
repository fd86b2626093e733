// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): a vertical
// LinearLayout around one scrollable view; pulling past the start or the end calls the listener
// as the mode allows. Written from the app's callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, which scrolls animated loading layouts into view and arms release-to-refresh
 * once the pull passes their height, this stub only shows a text line above or below the view and
 * uses a fixed 60dp threshold.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView startIndicator;
    private final TextView endIndicator;
    private final boolean built;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    // 1 = pulling down at the start, -1 = pulling up at the end, 0 = none
    private int pull;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context);
        startIndicator = indicator(context);
        endIndicator = indicator(context);
        FrameLayout startRow = new FrameLayout(context);
        startRow.addView(startIndicator);
        if (!addStartIndicator(refreshableView, startRow)) {
            addView(startRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(refreshableView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(endIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        built = true;
    }

    protected abstract T createRefreshableView(Context context);

    /** Puts the start indicator inside the refreshable view; false leaves it above the view. */
    protected boolean addStartIndicator(T view, View indicator) {
        return false;
    }

    protected boolean canScroll(int direction) {
        return refreshableView.getVisibility() == VISIBLE && refreshableView.canScrollVertically(direction);
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setVisibility(GONE);
        return view;
    }

    /** Children declared inside the tag in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * The library also takes a one-method OnRefreshListener here; this stub accepts only
     * OnRefreshListener2.
     */
    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        pull = 0;
        startIndicator.setVisibility(GONE);
        endIndicator.setVisibility(GONE);
    }

    private boolean startAllowed() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean endAllowed() {
        return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    }

    private boolean startPull(float dy) {
        if (dy > touchSlop && startAllowed() && !canScroll(-1)) {
            pull = 1;
        } else if (dy < -touchSlop && endAllowed() && !canScroll(1)) {
            pull = -1;
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull != 0 || startPull(dy)) {
                    TextView indicator = pull > 0 ? startIndicator : endIndicator;
                    indicator.setText(dy * pull >= threshold ? "松开刷新"
                            : pull > 0 ? "下拉刷新" : "上拉加载更多");
                    indicator.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull != 0 && dy * pull >= threshold) {
                    refresh();
                } else {
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                break;
        }
        return true;
    }

    private void refresh() {
        refreshing = true;
        TextView indicator = pull > 0 ? startIndicator : endIndicator;
        indicator.setText("正在加载...");
        indicator.setVisibility(VISIBLE);
        if (listener != null) {
            if (pull > 0) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }
}
