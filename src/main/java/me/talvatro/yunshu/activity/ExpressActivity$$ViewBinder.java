/*
 * Connects ExpressActivity's four view fields to the inflated layout. Each view is looked up by id
 * in the source as required, cast to the field's type and stored on the target. The phone text
 * also gets a debouncing click listener that forwards to the activity's onClick, and unbind later
 * nulls the same four fields.
 */
package me.talvatro.yunshu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyachi.stepview.VerticalStepView;

import me.talvatro.yunshu.R;

public class ExpressActivity$$ViewBinder<T extends ExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stepview, "field 'stepview'");
    target.stepview = finder.castView(view, R.id.stepview, "field 'stepview'");
    view = finder.findRequiredView(source, R.id.tv_express_no, "field 'tvExpressNo'");
    target.tvExpressNo = finder.castView(view, R.id.tv_express_no, "field 'tvExpressNo'");
    view = finder.findRequiredView(source, R.id.tv_express_way, "field 'tvExpressWay'");
    target.tvExpressWay = finder.castView(view, R.id.tv_express_way, "field 'tvExpressWay'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onClick'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    // The listener holds the target, so a click reaches the activity's onClick with the clicked
    // view, which lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.stepview = null;
    target.tvExpressNo = null;
    target.tvExpressWay = null;
    target.tvTel = null;
  }
}
