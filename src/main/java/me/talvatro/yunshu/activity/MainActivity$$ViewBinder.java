/*
 * Binds MainActivity's tab bar and pager for ButterKnife. bind finds the four tab titles, the four
 * tab icons and the pager by id and casts them into the target's fields. It then gives the four
 * tab containers, rl_page1 to rl_page4, a debouncing listener that forwards clicks to
 * target.onClick. The containers are not kept as fields, so unbind only nulls the nine bound
 * fields. Any id missing from the layout makes findRequiredView fail with the quoted description.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_page1, "field 'tvPage1'");
    target.tvPage1 = finder.castView(view, R.id.tv_page1, "field 'tvPage1'");
    view = finder.findRequiredView(source, R.id.tv_page2, "field 'tvPage2'");
    target.tvPage2 = finder.castView(view, R.id.tv_page2, "field 'tvPage2'");
    view = finder.findRequiredView(source, R.id.tv_page3, "field 'tvPage3'");
    target.tvPage3 = finder.castView(view, R.id.tv_page3, "field 'tvPage3'");
    view = finder.findRequiredView(source, R.id.tv_page4, "field 'tvPage4'");
    target.tvPage4 = finder.castView(view, R.id.tv_page4, "field 'tvPage4'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // castView fits the found view to the field type, which for viewpager is
    // ControlScrollViewPager, so the layout must use that class for this id.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_page1, "field 'ivPage1'");
    target.ivPage1 = finder.castView(view, R.id.iv_page1, "field 'ivPage1'");
    view = finder.findRequiredView(source, R.id.iv_page2, "field 'ivPage2'");
    target.ivPage2 = finder.castView(view, R.id.iv_page2, "field 'ivPage2'");
    view = finder.findRequiredView(source, R.id.iv_page3, "field 'ivPage3'");
    target.ivPage3 = finder.castView(view, R.id.iv_page3, "field 'ivPage3'");
    view = finder.findRequiredView(source, R.id.iv_page4, "field 'ivPage4'");
    target.ivPage4 = finder.castView(view, R.id.iv_page4, "field 'ivPage4'");
    // The four container listeners are identical; the view id passed to onClick is what tells the
    // tabs apart.
    view = finder.findRequiredView(source, R.id.rl_page1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_page2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_page3, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_page4, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvPage1 = null;
    target.tvPage2 = null;
    target.tvPage3 = null;
    target.tvPage4 = null;
    target.viewpager = null;
    target.ivPage1 = null;
    target.ivPage2 = null;
    target.ivPage3 = null;
    target.ivPage4 = null;
  }
}
