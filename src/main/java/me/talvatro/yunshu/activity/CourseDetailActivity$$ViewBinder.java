/*
 * Binds CourseDetailActivity's vertical pager into verticalViewpager and attaches a click listener
 * to five buttons. Each listener forwards to the single onClick, which tells them apart by view
 * id. Unbind clears only the pager field.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mikefei.verticalviewpager.VerticalViewPager;

import me.talvatro.yunshu.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name if the layout lacks R.id.vertical_viewpager.
    target.verticalViewpager = (VerticalViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vertical_viewpager, "field 'verticalViewpager'"), R.id.vertical_viewpager, "field 'verticalViewpager'");
    view = (View) finder.findRequiredView(source, R.id.online, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tel, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.buy, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_xuanfu_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // onClick switches on the view's id, so each of these five ids needs a case there to do
    // anything.
    view = (View) finder.findRequiredView(source, R.id.iv_xuanfu_share, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // The five click listeners stay on their views; only the field reference is dropped.
    target.verticalViewpager = null;
  }
}
