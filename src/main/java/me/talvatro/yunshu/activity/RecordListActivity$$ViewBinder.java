/*
 * Copies the pull-to-refresh list of RecordListActivity from the layout into its ptrLv field by
 * resource id, throwing if the view is missing, and nulls the field on unbind.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class RecordListActivity$$ViewBinder<T extends RecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_lv, "field 'ptrLv'");
    target.ptrLv = finder.castView(view, R.id.ptr_lv, "field 'ptrLv'");
  }

  @Override public void unbind(T target) {
    target.ptrLv = null;
  }
}
