/*
 * Fills the view fields of PromotionListAdapter.ViewHolder from a row view and clears them again.
 * The holder's ButterKnife.bind call finds this binder by its class name and passes the row as the
 * source.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class PromotionListAdapter$ViewHolder$$ViewBinder<T extends PromotionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: if an id is missing from the layout, the finder raises an error
    // that names the quoted field. divider is a plain View and needs no cast, while the other
    // fields go through castView to their declared types.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.iv = finder.castView((View) finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvFeature = finder.castView((View) finder.findRequiredView(source, R.id.tv_feature, "field 'tvFeature'"), R.id.tv_feature, "field 'tvFeature'");
    target.tvMarketPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_marketPrice, "field 'tvMarketPrice'"), R.id.tv_marketPrice, "field 'tvMarketPrice'");
    target.tvNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.root = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
  }

  @Override public void unbind(T target) {
    // unbind sets every field to null so the holder no longer refers to the row's views.
    target.divider = null;
    target.iv = null;
    target.tvName = null;
    target.tvFeature = null;
    target.tvMarketPrice = null;
    target.tvNum = null;
    target.root = null;
  }
}
