/*
 * Wires WithdrawalsActivity's views to its fields and its click handler. bind finds each required
 * view in the source, casts it into the matching field, and gives the bind, confirm and
 * withdrawals_all views a debouncing listener that passes the clicked view to onClick. unbind
 * clears the five view fields.
 */
package me.talvatro.yunshu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.ui.StateButton;

public class WithdrawalsActivity$$ViewBinder<T extends me.talvatro.yunshu.activity.WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field that is being bound, for use when the lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_all_change, "field 'tvAllChange'");
    target.tvAllChange = finder.castView(view, R.id.tv_all_change, "field 'tvAllChange'");
    // The same found view fills the field and becomes the click source, so onClick gets this view
    // and can switch on its id.
    view = finder.findRequiredView(source, R.id.bind, "field 'bind' and method 'onClick'");
    target.bind = finder.castView(view, R.id.bind, "field 'bind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.binded_hint, "field 'bindedHint'");
    target.bindedHint = finder.castView(view, R.id.binded_hint, "field 'bindedHint'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // withdrawals_all gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.withdrawals_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.etPrice = null;
    target.tvAllChange = null;
    target.bind = null;
    target.bindedHint = null;
    target.confirm = null;
  }
}
