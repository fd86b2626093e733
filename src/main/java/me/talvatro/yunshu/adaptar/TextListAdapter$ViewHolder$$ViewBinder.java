/*
 * Binds the single text view of TextListAdapter.ViewHolder from a row and clears it on unbind; a
 * missing text id raises an error that names the field.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class TextListAdapter$ViewHolder$$ViewBinder<T extends TextListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.text = finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
