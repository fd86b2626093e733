/*
 * Binds the views of a PhoneEditStepTwoActivity for ButterKnife. It stores both inputs and both
 * buttons in the target's fields. The send-code and bind buttons get debounced listeners that
 * forward to onClick. unbind clears the four fields.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class PhoneEditStepTwoActivity$$ViewBinder<T extends PhoneEditStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Inputs are stored only; neither gets a listener.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_verify, "field 'editVerify'");
    target.editVerify = finder.castView(view, R.id.edit_verify, "field 'editVerify'");
    // findRequiredView fails with this description if tv_verify is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onClick'");
    target.tvVerify = finder.castView(view, R.id.tv_verify, "field 'tvVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onClick'");
    target.tvBindPhone = finder.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners set in bind are left attached.
   */
  @Override public void unbind(T target) {
    target.editPhone = null;
    target.editVerify = null;
    target.tvVerify = null;
    target.tvBindPhone = null;
  }
}
