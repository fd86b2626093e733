/*
 * Attaches a BookStacksAdapter holder's category label and grid to the views with ids tv_category
 * and gridview, and clears both in unbind. Binding fails with the field name as label if either
 * view is missing or of another type.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class BookStacksAdapter$ViewHolder$$ViewBinder<T extends BookStacksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.tvCategory = null;
    target.gridview = null;
  }
}
