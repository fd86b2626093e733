/*
 * Connects MoneyRecordDetailActivity to its layout by looking up seven views, six text views and
 * the layout holding the state row, and assigning each to the target's matching field; unbind
 * nulls all seven.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class MoneyRecordDetailActivity$$ViewBinder<T extends MoneyRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is absent, and castView fails the
    // same way if the view is not of the field's type, so bind either fills every field or stops
    // at the first mismatch.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_trade_number, "field 'tvTradeNumber'");
    target.tvTradeNumber = finder.castView(view, R.id.tv_trade_number, "field 'tvTradeNumber'");
    view = finder.findRequiredView(source, R.id.tv_curr_money, "field 'tvCurrMoney'");
    target.tvCurrMoney = finder.castView(view, R.id.tv_curr_money, "field 'tvCurrMoney'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.rl_state, "field 'rlState'");
    target.rlState = finder.castView(view, R.id.rl_state, "field 'rlState'");
  }

  /**
   * Drops the target's references to the layout's views, in the same set that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvContent = null;
    target.tvCreateTime = null;
    target.tvTradeNumber = null;
    target.tvCurrMoney = null;
    target.tvState = null;
    target.rlState = null;
  }
}
