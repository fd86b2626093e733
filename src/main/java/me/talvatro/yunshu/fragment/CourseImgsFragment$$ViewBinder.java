/*
 * Attaches a CourseImgsFragment's pager and two tab labels to its fields and routes taps on both
 * tabs to its onClick. Each tab listener is a ButterKnife DebouncingOnClickListener, which ignores
 * a click that follows another too closely, so a double tap moves the pager once. unbind nulls the
 * three fields but leaves the click listeners set on the views.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class CourseImgsFragment$$ViewBinder<T extends CourseImgsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The text covers both the field and the click method, since this one view feeds both.
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onClick'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onClick'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    // Same handler as tab1; onClick tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.tab1 = null;
    target.tab2 = null;
  }
}
