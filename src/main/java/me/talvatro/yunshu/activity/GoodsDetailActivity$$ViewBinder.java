/*
 * Binds GoodsDetailActivity's pager and share icon fields, and routes clicks from six views to the
 * activity's single onClick, each through its own debouncing listener. The tel, add, buy, back and
 * cart views are looked up only to attach a listener and are not stored, so unbind clears just the
 * two fields.
 */
package me.talvatro.yunshu.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mikefei.verticalviewpager.VerticalViewPager;

import me.talvatro.yunshu.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vertical_viewpager, "field 'verticalViewpager'");
    target.verticalViewpager = finder.castView(view, R.id.vertical_viewpager, "field 'verticalViewpager'");
    view = finder.findRequiredView(source, R.id.iv_xuanfu_share, "field 'ivXuanfuShare' and method 'onClick'");
    target.ivXuanfuShare = finder.castView(view, R.id.iv_xuanfu_share, "field 'ivXuanfuShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound for a method alone are still looked up as required, so a layout without any of
    // them fails during bind.
    view = finder.findRequiredView(source, R.id.tel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xuanfu_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only field references are cleared here; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.verticalViewpager = null;
    target.ivXuanfuShare = null;
  }
}
