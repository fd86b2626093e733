/*
 * Binds the views of a PaySuccessActivity for ButterKnife. It stores five labels in the target's
 * fields. It also attaches debounced click listeners to the detail and back views that forward to
 * onClick. Those two views are not kept in fields, so unbind clears only the five labels.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with this description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_trade_number, "field 'tvTradeNumber'");
    target.tvTradeNumber = finder.castView(view, R.id.tv_trade_number, "field 'tvTradeNumber'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    // Listener only; the view is not stored, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Leaves the click listeners in place; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.tvTradeNumber = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvMessage = null;
  }
}
