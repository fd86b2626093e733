/*
 * Binds the book list screen's two header layouts to the activity's fields and sends taps on the
 * back and cart icons to its onClick through debounced listeners. Neither icon is stored in a
 * field, so unbind clears only the two layouts.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class BookListActivity$$ViewBinder<T extends BookListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rlHeadXuanfu = finder.castView(finder.findRequiredView(source, R.id.rl_head_xuanfu, "field 'rlHeadXuanfu'"), R.id.rl_head_xuanfu, "field 'rlHeadXuanfu'");
    target.rlActivityHead = finder.castView(finder.findRequiredView(source, R.id.rl_activity_head, "field 'rlActivityHead'"), R.id.rl_activity_head, "field 'rlActivityHead'");
    // The back and cart icons are bound for clicks only, so they need no field and nothing in
    // unbind.
    view = finder.findRequiredView(source, R.id.iv_xuanfu_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xuanfu_cart, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlHeadXuanfu = null;
    target.rlActivityHead = null;
  }
}
