/*
 * Copies the pager and index label of PhotoViewActivity from the inflated layout into the
 * activity's fields by resource id, and nulls both on unbind. A missing id makes findRequiredView
 * throw, naming the field in its message.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tvIndex = null;
  }
}
