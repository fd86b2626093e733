/*
 * Binds the views of an OrderListActivity for ButterKnife. It stores the five tab labels and the
 * pager in the target's fields. It also gives each tab a debounced click listener that forwards to
 * the target's onClick. unbind later clears those six fields.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string is
    // what that failure message quotes. Every lookup in this method follows the same pattern.
    view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    // The debouncing listener collapses rapid repeated taps into a single doClick, so onClick sees
    // one call per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_confirm, "field 'waitConfirm' and method 'onClick'");
    target.waitConfirm = finder.castView(view, R.id.wait_confirm, "field 'waitConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_send, "field 'waitSend' and method 'onClick'");
    target.waitSend = finder.castView(view, R.id.wait_send, "field 'waitSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.in_transport, "field 'inTransport' and method 'onClick'");
    target.inTransport = finder.castView(view, R.id.in_transport, "field 'inTransport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.completed, "field 'completed' and method 'onClick'");
    target.completed = finder.castView(view, R.id.completed, "field 'completed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The pager is only stored in a field; it gets no click listener.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Clears only the fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.all = null;
    target.waitConfirm = null;
    target.waitSend = null;
    target.inTransport = null;
    target.completed = null;
    target.viewpager = null;
  }
}
