/*
 * Attaches the nine views of a CourseDetailFragment layout to its fields and detaches them again.
 * bind looks up each id under source through the finder and casts the found view to the field's
 * declared type, one pair of calls per field. unbind sets the same nine fields back to null. The
 * fragment calls ButterKnife.bind from onCreateView and ButterKnife.unbind from onDestroyView,
 * which reach these two methods, so the fields are only usable between those callbacks.
 */
package me.talvatro.yunshu.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class CourseDetailFragment$$ViewBinder<T extends CourseDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the inflated
    // layout, and the quoted text names the field in that error; castView uses the same text if
    // the view's class does not match the field type.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tvPeriod'");
    target.tvPeriod = finder.castView(view, R.id.tv_period, "field 'tvPeriod'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_number_join, "field 'tvNumberJoin'");
    target.tvNumberJoin = finder.castView(view, R.id.tv_number_join, "field 'tvNumberJoin'");
    view = finder.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion'");
    target.tvPromotion = finder.castView(view, R.id.tv_promotion, "field 'tvPromotion'");
  }

  /**
   * Clears every field bound above so the fragment keeps no reference to a destroyed view
   * hierarchy; a later bind fills them again.
   */
  @Override public void unbind(T target) {
    target.indicator = null;
    target.tvMainTitle = null;
    target.tvSubtitle = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvPeriod = null;
    target.tvTeacher = null;
    target.tvNumberJoin = null;
    target.tvPromotion = null;
  }
}
