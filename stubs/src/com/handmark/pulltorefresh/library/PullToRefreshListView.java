// Stand-in for the pull-to-refresh library's list (com.handmark.pulltorefresh.library): a ListView
// whose first header row is the loading indicator, so item positions start at 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    @Override
    protected boolean addStartIndicator(ListView view, View indicator) {
        view.addHeaderView(indicator, null, false);
        return true;
    }

    @Override
    protected boolean canScroll(int direction) {
        return getRefreshableView().getVisibility() == VISIBLE && getRefreshableView().canScrollList(direction);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** A detached view is placed over the list; the list shows it while its adapter is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyView.getParent() == null) {
            ((ViewGroup) getRefreshableView().getParent()).addView(emptyView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        getRefreshableView().setEmptyView(emptyView);
    }
}
