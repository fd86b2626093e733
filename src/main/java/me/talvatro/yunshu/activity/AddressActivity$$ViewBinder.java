/*
 * Connects AddressActivity to its layout: bind stores the list view and the add button in target
 * fields and sends clicks on the add button and the back icon to target.onClick, while unbind
 * clears both fields. The add button's single lookup serves both the field and the listener.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class AddressActivity$$ViewBinder<T extends me.talvatro.yunshu.activity.AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_lv, "field 'ptrLv'");
    target.ptrLv = finder.castView(view, R.id.ptr_lv, "field 'ptrLv'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ptrLv = null;
    target.tvAdd = null;
  }
}
