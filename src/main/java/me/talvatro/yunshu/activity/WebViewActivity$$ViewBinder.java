/*
 * Binds a WebViewActivity's StateView and WebView from the layout, and unbind clears both fields
 * again.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import me.talvatro.yunshu.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stateview, "field 'stateview'");
    target.stateview = finder.castView(view, R.id.stateview, "field 'stateview'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override 
  public void unbind(T target) {
    target.stateview = null;
    target.webview = null;
  }
}
