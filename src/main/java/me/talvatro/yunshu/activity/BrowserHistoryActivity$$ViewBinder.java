/*
 * Binds a BrowserHistoryActivity's pull-to-refresh list from the layout into ptrLv on bind, and
 * sets it back to null on unbind.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.talvatro.yunshu.R;

public class BrowserHistoryActivity$$ViewBinder<T extends BrowserHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when R.id.ptr_lv is missing.
    target.ptrLv = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.ptr_lv, "field 'ptrLv'"), R.id.ptr_lv, "field 'ptrLv'");
  }

  @Override 
  public void unbind(T target) {
    target.ptrLv = null;
  }
}
