/*
 * Attaches a GoodsDetailFragment's image pager, name, price and feature labels to its fields, and
 * sends taps on the feature row to its onClick. The row is bound only for its click listener, with
 * no field, so unbind nulls just the four fields. The debounced listener drops a tap that follows
 * another too closely.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class GoodsDetailFragment$$ViewBinder<T extends GoodsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.tv_feature, "field 'tvFeature'");
    target.tvFeature = finder.castView(view, R.id.tv_feature, "field 'tvFeature'");
    // The text names only the method because no field receives this view.
    view = finder.findRequiredView(source, R.id.rl_feature, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tvName = null;
    target.tvMarketPrice = null;
    target.tvFeature = null;
  }
}
