/*
 * Copies the five views of RegisterStepTwoActivity (the code and password fields, the send-code
 * and register buttons, and the password hint) from the layout into its fields by resource id.
 * Both buttons share the activity's single onClick, which tells them apart by view id; unbind
 * nulls all five fields.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class RegisterStepTwoActivity$$ViewBinder<T extends RegisterStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_verify, "field 'editVerify'");
    target.editVerify = finder.castView(view, R.id.edit_verify, "field 'editVerify'");
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = finder.castView(view, R.id.tv_verify, "field 'tvVerify'");
    // Debounced, so a quick double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    // The register button gets the same debouncing, guarding against duplicate registration
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every view is required, so a layout lacking any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_password_hint, "field 'tvPasswordHint'");
    target.tvPasswordHint = finder.castView(view, R.id.tv_password_hint, "field 'tvPasswordHint'");
  }

  @Override public void unbind(T target) {
    target.editVerify = null;
    target.tvVerify = null;
    target.editPassword = null;
    target.tvRegister = null;
    target.tvPasswordHint = null;
  }
}
