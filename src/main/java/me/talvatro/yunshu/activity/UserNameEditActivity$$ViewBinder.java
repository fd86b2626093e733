/*
 * Binds the nickname edit screen's title, save button and text field into a UserNameEditActivity,
 * and sends taps on save and cancel to its onClick. unbind clears the three stored fields.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class UserNameEditActivity$$ViewBinder<T extends UserNameEditActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_save is both a field and a click source, so one lookup serves both; the description names
    // both so a missing id reports each use.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    // tv_cancel is looked up only to attach its listener and is not stored, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View v
          ) {
            target.onClick(v);
          }
        });
  }

  @Override 
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvSave = null;
    target.editName = null;
  }
}
