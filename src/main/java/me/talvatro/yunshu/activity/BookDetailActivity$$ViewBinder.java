/*
 * Binds the book detail screen's views to the activity's fields by ID and sends taps on the share
 * and back icons to the activity's onClick through debounced listeners. bind looks up each
 * required view in source, casts it to the field's type and assigns it. A view that cannot be
 * found makes findRequiredView fail, and its message quotes the description string. unbind clears
 * the same fields it set, except for the back icon, which never had a field.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class BookDetailActivity$$ViewBinder<T extends BookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.ivBook = finder.castView(finder.findRequiredView(source, R.id.iv_book, "field 'ivBook'"), R.id.iv_book, "field 'ivBook'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTro = finder.castView(finder.findRequiredView(source, R.id.tv_tro, "field 'tvTro'"), R.id.tv_tro, "field 'tvTro'");
    target.tvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'"), R.id.tv_author, "field 'tvAuthor'");
    target.tvPublisher = finder.castView(finder.findRequiredView(source, R.id.tv_publisher, "field 'tvPublisher'"), R.id.tv_publisher, "field 'tvPublisher'");
    target.tvMarketPrice = finder.castView(finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'"), R.id.tv_marketPrice, "field 'tvMarketPrice'");
    // The share icon is both a field and a click target, so it is looked up once into view and
    // that one lookup serves both the cast and the listener.
    view = finder.findRequiredView(source, R.id.iv_xuanfu_share, "field 'ivXuanfuShare' and method 'onClick'");
    target.ivXuanfuShare = finder.castView(view, R.id.iv_xuanfu_share, "field 'ivXuanfuShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.llBottomWishOrBuy = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_wish_or_buy, "field 'llBottomWishOrBuy'"), R.id.ll_bottom_wish_or_buy, "field 'llBottomWishOrBuy'");
    target.gridview = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    target.llItemRecommend = finder.castView(finder.findRequiredView(source, R.id.ll_item_recommend, "field 'llItemRecommend'"), R.id.ll_item_recommend, "field 'llItemRecommend'");
    // The back icon has no field; only its click is bound, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_xuanfu_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the activity stops holding its views. The click
    // listeners stay attached to the views themselves.
    target.ivBook = null;
    target.tvTitle = null;
    target.tvTro = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.tvMarketPrice = null;
    target.ivXuanfuShare = null;
    target.llBottomWishOrBuy = null;
    target.gridview = null;
    target.llItemRecommend = null;
  }
}
