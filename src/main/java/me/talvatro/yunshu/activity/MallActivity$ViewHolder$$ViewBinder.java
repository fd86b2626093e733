/*
 * Binds the header ViewHolder's banner indicator, found by the viewpager id inside the header
 * view, into its field; unbind clears it.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class MallActivity$ViewHolder$$ViewBinder<T extends MallActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
  }
}
