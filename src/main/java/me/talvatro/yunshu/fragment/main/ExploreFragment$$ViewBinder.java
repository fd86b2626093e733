/*
 * Stores the pull-to-refresh list from an ExploreFragment's layout in its ptrLv field, failing if
 * the id is missing. On unbind it sets that field back to null so late request callbacks can
 * detect it.
 */
package me.talvatro.yunshu.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class ExploreFragment$$ViewBinder<T extends ExploreFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptr_lv, "field 'ptrLv'");
        target.ptrLv = finder.castView(view, R.id.ptr_lv, "field 'ptrLv'");
    }

    @Override public void unbind(T target) {
        target.ptrLv = null;
    }
}
