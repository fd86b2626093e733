/*
 * Binds the section title and the nested grid of a GoodsGirdListAdapter.ViewHolder by id, failing
 * with the quoted field name if either view is missing; unbind nulls both fields.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class GoodsGirdListAdapter$ViewHolder$$ViewBinder<T extends GoodsGirdListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.gridview = null;
  }
}
