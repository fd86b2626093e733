/*
 * Attaches the ten views of a book row to a BookListAdapter holder and nulls them again in unbind;
 * the lookup happens when ButterKnife.bind runs on the holder. Every lookup is required, so the
 * row layout must hold every one of these ids. If an id is missing, the quoted field name labels
 * the error.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class BookListAdapter$ViewHolder$$ViewBinder<T extends BookListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // root and divider are plain View fields, so they are assigned without a cast, while the other
    // fields go through castView to reach their TextView or ImageView types.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.tv_publisher, "field 'tvPublisher'");
    target.tvPublisher = finder.castView(view, R.id.tv_publisher, "field 'tvPublisher'");
    view = finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_marketPrice, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.iv_add_cart, "field 'ivAddCart'");
    target.ivAddCart = finder.castView(view, R.id.iv_add_cart, "field 'ivAddCart'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.view_invalid, "field 'viewInvalid'");
    target.viewInvalid = finder.castView(view, R.id.view_invalid, "field 'viewInvalid'");
  }

  /**
   * Nulls all ten fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.root = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.tvMarketPrice = null;
    target.ivAddCart = null;
    target.tvNum = null;
    target.divider = null;
    target.viewInvalid = null;
  }
}
