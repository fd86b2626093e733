/*
 * Attaches a CourseGirdAdapter holder's cover image, main title, subtitle, price label and cart
 * button to their ids when ButterKnife.bind runs on the holder. Each id must exist in the cell
 * layout and match its field's type, or binding fails with the quoted field name in the message.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class CourseGirdAdapter$ViewHolder$$ViewBinder<T extends CourseGirdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_page, "field 'ivPage'");
    target.ivPage = finder.castView(view, R.id.iv_page, "field 'ivPage'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_money_page, "field 'tvMoneyPage'");
    target.tvMoneyPage = finder.castView(view, R.id.tv_money_page, "field 'tvMoneyPage'");
    view = finder.findRequiredView(source, R.id.add_cart, "field 'addCart'");
    target.addCart = finder.castView(view, R.id.add_cart, "field 'addCart'");
  }

  /**
   * Clears all five fields so the holder stops referring to the cell's views.
   */
  @Override public void unbind(T target) {
    target.ivPage = null;
    target.tvMainTitle = null;
    target.tvSubtitle = null;
    target.tvMoneyPage = null;
    target.addCart = null;
  }
}
