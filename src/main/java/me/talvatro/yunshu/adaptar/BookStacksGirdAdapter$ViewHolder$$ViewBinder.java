/*
 * Attaches a BookStacksGirdAdapter holder's image, clickable root and label to the views with ids
 * page_iv, root and tv_page when ButterKnife.bind runs on the holder, and nulls them in unbind.
 * Each id is required, and each view must match its field's type.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class BookStacksGirdAdapter$ViewHolder$$ViewBinder<T extends BookStacksGirdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page_iv, "field 'pageIv'");
    target.pageIv = finder.castView(view, R.id.page_iv, "field 'pageIv'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tv_page, "field 'tvPage'");
  }

  @Override public void unbind(T target) {
    target.pageIv = null;
    target.root = null;
    target.tvPage = null;
  }
}
