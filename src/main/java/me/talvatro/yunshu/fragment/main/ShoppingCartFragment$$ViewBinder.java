/*
 * Connects the cart fragment's layout views to its fields and sends clicks on the back area and
 * the buy button to the fragment's onClick. It then clears those fields on unbind. Each view comes
 * from findRequiredView, so a layout missing one of these ids fails during bind rather than later,
 * and the quoted field or method text only labels that failure.
 */
package me.talvatro.yunshu.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gc.materialdesign.views.CheckBox;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.ui.StateView;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_lv, "field 'ptrLv'");
    target.ptrLv = finder.<PullToRefreshListView>castView(view, R.id.ptr_lv, "field 'ptrLv'");
    view = finder.findRequiredView(source, R.id.checkbox_all, "field 'checkboxAll'");
    target.checkboxAll = finder.<CheckBox>castView(view, R.id.checkbox_all, "field 'checkboxAll'");
    view = finder.findRequiredView(source, R.id.tv_money_all, "field 'tvMoneyAll'");
    target.tvMoneyAll = finder.<TextView>castView(view, R.id.tv_money_all, "field 'tvMoneyAll'");
    view = finder.findRequiredView(source, R.id.tv_num_all, "field 'tvNumAll'");
    target.tvNumAll = finder.<TextView>castView(view, R.id.tv_num_all, "field 'tvNumAll'");
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = finder.<RelativeLayout>castView(view, R.id.rl_back, "field 'rlBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.stateview, "field 'stateview'");
    target.stateview = finder.<StateView>castView(view, R.id.stateview, "field 'stateview'");
    // The buy button is bound only for its click and gets no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The fragment's network callbacks test ptrLv for null to detect that this has run.
   */
  @Override public void unbind(T target) {
    target.ptrLv = null;
    target.checkboxAll = null;
    target.tvMoneyAll = null;
    target.tvNumAll = null;
    target.rlBack = null;
    target.stateview = null;
  }
}
