/*
 * Looks up the three switch views by id in source and stores them in the target's switchWechat,
 * switchQq and switchSina fields, with a message naming the field if a view is missing. unbind
 * sets the same three fields back to null.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import me.talvatro.yunshu.R;

/**
 * The type bound of T means the binder can fill in the package-visible switch fields of the
 * activity or any subclass of it.
 */
public class RelatedAccountActivity$$ViewBinder<T extends RelatedAccountActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_wechat, "field 'switchWechat'");
    target.switchWechat = finder.castView(view, R.id.switch_wechat, "field 'switchWechat'");
    view = finder.findRequiredView(source, R.id.switch_qq, "field 'switchQq'");
    target.switchQq = finder.castView(view, R.id.switch_qq, "field 'switchQq'");
    view = finder.findRequiredView(source, R.id.switch_sina, "field 'switchSina'");
    target.switchSina = finder.castView(view, R.id.switch_sina, "field 'switchSina'");
  }

  @Override public void unbind(T target) {
    target.switchWechat = null;
    target.switchQq = null;
    target.switchSina = null;
  }
}
