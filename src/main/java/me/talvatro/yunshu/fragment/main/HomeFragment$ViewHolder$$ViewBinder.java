/*
 * Binds the twelve header views of the home fragment's ViewHolder: the banner carousel, the
 * new-book image, four page tiles, and the hot and new list blocks with their image and label.
 * bind fetches each id from the source view and casts it into the matching field, and unbind nulls
 * the same twelve fields. No click handlers are attached here; the fragment sets them itself in
 * bindListeners.
 */
package me.talvatro.yunshu.fragment.main;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class HomeFragment$ViewHolder$$ViewBinder<T extends me.talvatro.yunshu.fragment.main.HomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the ViewHolder constructor with the inflated header view as source. A missing id
   * fails the lookup with the quoted description, so the header layout must contain all twelve
   * ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_new_book, "field 'ivNewBook'");
    target.ivNewBook = finder.castView(view, R.id.iv_new_book, "field 'ivNewBook'");
    view = finder.findRequiredView(source, R.id.rl_page1, "field 'rlPage1'");
    target.rlPage1 = finder.castView(view, R.id.rl_page1, "field 'rlPage1'");
    view = finder.findRequiredView(source, R.id.rl_page2, "field 'rlPage2'");
    target.rlPage2 = finder.castView(view, R.id.rl_page2, "field 'rlPage2'");
    view = finder.findRequiredView(source, R.id.rl_page3, "field 'rlPage3'");
    target.rlPage3 = finder.castView(view, R.id.rl_page3, "field 'rlPage3'");
    view = finder.findRequiredView(source, R.id.rl_page4, "field 'rlPage4'");
    target.rlPage4 = finder.castView(view, R.id.rl_page4, "field 'rlPage4'");
    view = finder.findRequiredView(source, R.id.rl_hot, "field 'rlHot'");
    target.rlHot = finder.castView(view, R.id.rl_hot, "field 'rlHot'");
    view = finder.findRequiredView(source, R.id.iv_hot_goods, "field 'ivHot'");
    target.ivHot = finder.castView(view, R.id.iv_hot_goods, "field 'ivHot'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tvHot'");
    target.tvHot = finder.castView(view, R.id.tv_hot, "field 'tvHot'");
    view = finder.findRequiredView(source, R.id.rl_new, "field 'rlNew'");
    target.rlNew = finder.castView(view, R.id.rl_new, "field 'rlNew'");
    view = finder.findRequiredView(source, R.id.iv_new_goods, "field 'ivNew'");
    target.ivNew = finder.castView(view, R.id.iv_new_goods, "field 'ivNew'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
  }

  /**
   * Clearing these fields drops the holder's references to the header views it was bound to.
   */
  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.ivNewBook = null;
    target.rlPage1 = null;
    target.rlPage2 = null;
    target.rlPage3 = null;
    target.rlPage4 = null;
    target.rlHot = null;
    target.ivHot = null;
    target.tvHot = null;
    target.rlNew = null;
    target.ivNew = null;
    target.tvNew = null;
  }
}
