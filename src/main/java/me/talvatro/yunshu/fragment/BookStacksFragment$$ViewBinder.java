/*
 * Binds BookStacksFragment's ListView by id when bind runs and clears the reference in unbind. A
 * missing or mismatched view fails through the Finder, with the field name in the message.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class BookStacksFragment$$ViewBinder<T extends BookStacksFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.listview = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        target.listview = null;
    }
}
