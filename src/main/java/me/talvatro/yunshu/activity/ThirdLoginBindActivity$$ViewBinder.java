/*
 * Binds the account field, password field and bind button of the account-linking screen into the
 * activity, and routes the bind button and the forgot-password view to onClick. Every lookup is
 * required, so a missing id fails at bind time.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class ThirdLoginBindActivity$$ViewBinder<T extends ThirdLoginBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_account, "field 'editAccount'");
    target.editAccount = finder.castView(view, R.id.edit_account, "field 'editAccount'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    // tv_bind is both stored as a field and given a click listener; the description string names
    // both uses for the error message.
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the three stored view fields are cleared; the listeners stay on the views.
    target.editAccount = null;
    target.editPassword = null;
    target.tvBind = null;
  }
}
