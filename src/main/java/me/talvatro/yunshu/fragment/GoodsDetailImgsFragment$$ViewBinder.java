/*
 * Attaches a GoodsDetailImgsFragment's list view to its field and clears it on unbind.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class GoodsDetailImgsFragment$$ViewBinder<T extends GoodsDetailImgsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.listview = null;
  }
}
