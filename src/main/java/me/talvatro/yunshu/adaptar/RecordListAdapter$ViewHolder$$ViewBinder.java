/*
 * Binds the root, type, time and content views of RecordListAdapter.ViewHolder from a record row
 * and clears them on unbind.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class RecordListAdapter$ViewHolder$$ViewBinder<T extends RecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // root stays a plain View because it only gets a background and a click listener; the text
    // views go through castView, and any missing id raises an error that names the field.
    target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.tvType = finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the row's views from the holder.
    target.root = null;
    target.tvType = null;
    target.tvCreateTime = null;
    target.tvContent = null;
  }
}
