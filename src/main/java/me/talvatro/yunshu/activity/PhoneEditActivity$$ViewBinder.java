/*
 * Binds the views of a PhoneEditActivity for ButterKnife. It stores the send-code button, the code
 * input and the next button in the target's fields. Both buttons get debounced listeners that
 * forward to onClick. unbind clears the three fields.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class PhoneEditActivity$$ViewBinder<T extends PhoneEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The code input is stored only; it has no click listener.
    view = finder.findRequiredView(source, R.id.edit_verify, "field 'editVerify'");
    target.editVerify = finder.castView(view, R.id.edit_verify, "field 'editVerify'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvVerify = null;
    target.editVerify = null;
    target.tvNext = null;
  }
}
