/*
 * Attaches the ten views of an order card to an OrderListAdapter.ViewHolder: trade number, status,
 * three nested lists, count, total price, the close and detail buttons, and the list container.
 * bind finds each id in source with findRequiredView, which fails with the quoted field name when
 * absent, and casts it to the field's type, so a layout missing any one id cannot be bound. unbind
 * nulls every field, releasing the holder's references to the card's views.
 */
package me.talvatro.yunshu.adaptar;

import android.view.View;

import butterknife.ButterKnife;

import me.talvatro.yunshu.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trade_number, "field 'tvTradeNumber'");
    target.tvTradeNumber = finder.castView(view, R.id.tv_trade_number, "field 'tvTradeNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.listview_goods, "field 'listviewGoods'");
    target.listviewGoods = finder.castView(view, R.id.listview_goods, "field 'listviewGoods'");
    view = finder.findRequiredView(source, R.id.listview_book, "field 'listviewBook'");
    target.listviewBook = finder.castView(view, R.id.listview_book, "field 'listviewBook'");
    view = finder.findRequiredView(source, R.id.listview_promotion, "field 'listviewPromotion'");
    target.listviewPromotion = finder.castView(view, R.id.listview_promotion, "field 'listviewPromotion'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
  }

  /**
   * Must clear the same ten fields bind set; a field set in bind but not cleared here would stay
   * referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTradeNumber = null;
    target.tvOrderStatus = null;
    target.listviewGoods = null;
    target.listviewBook = null;
    target.listviewPromotion = null;
    target.tvNum = null;
    target.tvTotalPrice = null;
    target.close = null;
    target.detail = null;
    target.llList = null;
  }
}
