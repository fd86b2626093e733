/*
 * Binds ClauseActivity's text view from R.id.text into its text field and clears it on unbind; the
 * view must be present or binding fails.
 */
package me.talvatro.yunshu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class ClauseActivity$$ViewBinder<T extends ClauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
  }

  @Override 
  public void unbind(T target) {
    target.text = null;
  }
}
