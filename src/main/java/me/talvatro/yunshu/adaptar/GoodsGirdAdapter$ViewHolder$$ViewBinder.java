/*
 * Copies the four views of a goods grid cell into a GoodsGirdAdapter.ViewHolder and clears them
 * again. bind looks each id up in source with findRequiredView, which fails with the quoted field
 * name when the layout lacks it, then casts the view to the field's type; unbind sets every field
 * back to null so the holder drops its view references.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class GoodsGirdAdapter$ViewHolder$$ViewBinder<T extends GoodsGirdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_page, "field 'ivPage'");
    target.ivPage = finder.castView(view, R.id.iv_page, "field 'ivPage'");
    view = finder.findRequiredView(source, R.id.tv_name_page, "field 'tvNamePage'");
    target.tvNamePage = finder.castView(view, R.id.tv_name_page, "field 'tvNamePage'");
    view = finder.findRequiredView(source, R.id.tv_money_page, "field 'tvMoneyPage'");
    target.tvMoneyPage = finder.castView(view, R.id.tv_money_page, "field 'tvMoneyPage'");
    view = finder.findRequiredView(source, R.id.add_cart, "field 'addCart'");
    target.addCart = finder.castView(view, R.id.add_cart, "field 'addCart'");
  }

  @Override public void unbind(T target) {
    target.ivPage = null;
    target.tvNamePage = null;
    target.tvMoneyPage = null;
    target.addCart = null;
  }
}
