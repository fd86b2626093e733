/*
 * Binds the four views of RecommendGirdAdapter.ViewHolder from a grid cell and clears them on
 * unbind; the holder's ButterKnife.bind call reaches this class by its name.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class RecommendGirdAdapter$ViewHolder$$ViewBinder<T extends RecommendGirdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // root is stored as a plain View, and the other three go through castView to their field
    // types. Any missing id raises an error that names the quoted field.
    target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.ivBook = finder.castView((View) finder.findRequiredView(source, R.id.iv_book, "field 'ivBook'"), R.id.iv_book, "field 'ivBook'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvMarketPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'"), R.id.tv_marketPrice, "field 'tvMarketPrice'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the cell's views.
    target.root = null;
    target.ivBook = null;
    target.tvName = null;
    target.tvMarketPrice = null;
  }
}
