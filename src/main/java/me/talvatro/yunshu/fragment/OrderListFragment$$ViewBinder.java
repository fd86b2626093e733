/*
 * Looks up the state view and the pull-to-refresh list in an OrderListFragment's layout and stores
 * them in its fields, failing with the field's description if an id is missing. unbind sets both
 * fields to null, which the fragment's request callbacks check for.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stateview, "field 'stateview'");
        target.stateview = finder.castView(view, R.id.stateview, "field 'stateview'");
        view = finder.findRequiredView(source, R.id.ptr_lv, "field 'ptrLv'");
        target.ptrLv = finder.castView(view, R.id.ptr_lv, "field 'ptrLv'");
    }

    @Override public void unbind(T target) {
        target.stateview = null;
        target.ptrLv = null;
    }
}
