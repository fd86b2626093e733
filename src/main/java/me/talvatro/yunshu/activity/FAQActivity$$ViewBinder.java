/*
 * Finds the required view with id text in the source, casts it into FAQActivity's text field, and
 * unbind sets that field back to null.
 */
package me.talvatro.yunshu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class FAQActivity$$ViewBinder<T extends FAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void unbind(T target) {
    target.text = null;
  }
}
