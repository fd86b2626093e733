/*
 * Wires PayDialog's layout to the dialog: it finds the stages row, the close button and the two
 * payment rows in the given source, keeps the stages row in target.rlStages, and sends clicks on
 * all four to target.onClick. Each listener is a DebouncingOnClickListener, which drops rapid
 * repeat clicks. unbind clears only rlStages, because it is the one view stored in a field.
 */
package me.talvatro.yunshu.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class PayDialog$$ViewBinder<T extends PayDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.rl_stages, "field 'rlStages' and method 'onClick'");
    target.rlStages = finder.castView(view, R.id.rl_stages, "field 'rlStages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wechatpay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rlStages = null;
  }
}
