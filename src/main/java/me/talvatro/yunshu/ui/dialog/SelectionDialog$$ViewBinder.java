/*
 * Binds SelectionDialog's image, price text, tag layout and quantity stepper to its fields, and
 * sends debounced clicks on the close and accept buttons to target.onClick. All six views are
 * required, so a layout missing any of them fails at bind time. unbind nulls the four stored
 * fields; the two buttons are never stored.
 */
package me.talvatro.yunshu.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class SelectionDialog$$ViewBinder<T extends SelectionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.tagView, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tagView, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.add_sub, "field 'addSub'");
    target.addSub = finder.castView(view, R.id.add_sub, "field 'addSub'");
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id spelled accpet must match both the layout and the case label in
    // SelectionDialog.onClick.
    view = finder.findRequiredView(source, R.id.accpet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.tvMarketPrice = null;
    target.tagView = null;
    target.addSub = null;
  }
}
