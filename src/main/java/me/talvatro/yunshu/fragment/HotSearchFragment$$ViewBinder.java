/*
 * Copies four views from a HotSearchFragment's layout into its fields and sends clicks on the
 * clear-history view to the fragment's onClick. unbind sets the same fields back to null, so the
 * fragment stops holding those views.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class HotSearchFragment$$ViewBinder<T extends HotSearchFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is not in the source, so
        // every id looked up here must exist in the layout.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
        target.listView = finder.castView(view, R.id.listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.clean_history, "field 'cleanHistory' and method 'onClick'");
        target.cleanHistory = finder.castView(view, R.id.clean_history, "field 'cleanHistory'");
        // The debouncing listener ignores rapid repeated taps, so a burst of clicks clears the
        // history once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.history_text, "field 'historyText'");
        target.historyText = finder.castView(view, R.id.history_text, "field 'historyText'");
    }

    @Override public void unbind(T target) {
        target.gridview = null;
        target.listView = null;
        target.cleanHistory = null;
        target.historyText = null;
    }
}
