/*
 * Connects BookListFragment's pull-to-refresh list and state view to their layout views when bind
 * runs. unbind drops both references, so the fragment holds no views after its view is destroyed.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.ui.StateView;

public class BookListFragment$$ViewBinder<T extends BookListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is missing from source, and castView fails on a type
        // mismatch. The field text names the target in that failure.
        target.ptrLv = (PullToRefreshListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.ptr_lv, "field 'ptrLv'"), R.id.ptr_lv, "field 'ptrLv'");
        target.stateview = (StateView) finder.castView(
                (View) finder.findRequiredView(source, R.id.stateview, "field 'stateview'"),
                R.id.stateview,
                "field 'stateview'");
    }

    @Override
    public void unbind(T target) {
        target.ptrLv = null;
        target.stateview = null;
    }
}
