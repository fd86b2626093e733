/*
 * Stores the tv_score, tv_money, slider and exchange views in the target's fields. The exchange
 * view also gets a debounced click listener that forwards to target.onClick. unbind nulls all four
 * fields. The listener on the exchange view is left in place.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class ScoreExchangeActivity$$ViewBinder<T extends ScoreExchangeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    // The same view serves as a field and as the click source, so one lookup feeds both the cast
    // and setOnClickListener.
    view = finder.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onClick'");
    target.exchange = finder.castView(view, R.id.exchange, "field 'exchange'");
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

  @Override public void unbind(T target) {
    target.tvScore = null;
    target.tvMoney = null;
    target.slider = null;
    target.exchange = null;
  }
}
