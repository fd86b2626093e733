/*
 * Looks up each view that OrderConfirmActivity needs in its layout by id and stores it in the
 * matching activity field; four of those views also get click listeners that forward to the
 * activity's onClick. bind has to run after the activity's content view is set, because every
 * lookup is required and fails when an id is not found in the source. unbind reverses the field
 * half of bind by clearing every field it filled, so the activity keeps no references to the view
 * tree.
 */
package me.talvatro.yunshu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;

/**
 * Typed to OrderConfirmActivity and its subclasses so it can assign the activity's package-private
 * fields directly; making any of those fields private would break these assignments.
 */
public class OrderConfirmActivity$$ViewBinder<T extends me.talvatro.yunshu.activity.OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each pair of lines finds a view and then
    // stores it in its field, so the order of pairs only matters for which missing view is
    // reported first.
    View view;
    // findRequiredView throws when the id is absent from the source, and castView throws when the
    // view is not the field's declared type; the quoted text names the field in that error
    // message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.listview_book, "field 'listviewBook'");
    target.listviewBook = finder.castView(view, R.id.listview_book, "field 'listviewBook'");
    view = finder.findRequiredView(source, R.id.tv_book_expressPrice, "field 'tvBookExpressPrice'");
    target.tvBookExpressPrice = finder.castView(view, R.id.tv_book_expressPrice, "field 'tvBookExpressPrice'");
    view = finder.findRequiredView(source, R.id.tv_book_totalFee, "field 'tvBookTotalFee'");
    target.tvBookTotalFee = finder.castView(view, R.id.tv_book_totalFee, "field 'tvBookTotalFee'");
    view = finder.findRequiredView(source, R.id.ll_book, "field 'llBook'");
    target.llBook = finder.castView(view, R.id.ll_book, "field 'llBook'");
    view = finder.findRequiredView(source, R.id.listview_goods, "field 'listviewGoods'");
    target.listviewGoods = finder.castView(view, R.id.listview_goods, "field 'listviewGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_totalFee, "field 'tvGoodsTotalFee'");
    target.tvGoodsTotalFee = finder.castView(view, R.id.tv_goods_totalFee, "field 'tvGoodsTotalFee'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods'");
    target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'editRemark'");
    target.editRemark = finder.castView(view, R.id.edit_remark, "field 'editRemark'");
    view = finder.findRequiredView(source, R.id.tv_total_change_fee, "field 'tvTotalChangeFee'");
    target.tvTotalChangeFee = finder.castView(view, R.id.tv_total_change_fee, "field 'tvTotalChangeFee'");
    view = finder.findRequiredView(source, R.id.tv_del_change, "field 'tvDelChange'");
    target.tvDelChange = finder.castView(view, R.id.tv_del_change, "field 'tvDelChange'");
    view = finder.findRequiredView(source, R.id.checkbox_change, "field 'checkboxChange'");
    target.checkboxChange = finder.castView(view, R.id.checkbox_change, "field 'checkboxChange'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
    target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
    // The description mentions both the field and onClick because this view is stored and also
    // made clickable below.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every click listener forwards the clicked view itself, so the activity's onClick tells
          // the four views apart by their ids.
          target.onClick(v);
        }
      });
    // The view with id root is stored in the field rootAddress, and it shares the same onClick as
    // ll_address.
    view = finder.findRequiredView(source, R.id.root, "field 'rootAddress' and method 'onClick'");
    target.rootAddress = finder.castView(view, R.id.root, "field 'rootAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods_expressPrice, "field 'tvGoodsExpressPrice'");
    target.tvGoodsExpressPrice = finder.castView(view, R.id.tv_goods_expressPrice, "field 'tvGoodsExpressPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_books_num, "field 'tvBooksNum'");
    target.tvBooksNum = finder.castView(view, R.id.tv_books_num, "field 'tvBooksNum'");
    view = finder.findRequiredView(source, R.id.countdownview, "field 'countdownview'");
    target.countdownview = finder.castView(view, R.id.countdownview, "field 'countdownview'");
    view = finder.findRequiredView(source, R.id.ll_countdown, "field 'llCountdown'");
    target.llCountdown = finder.castView(view, R.id.ll_countdown, "field 'llCountdown'");
    view = finder.findRequiredView(source, R.id.tv_cancel_text, "field 'tvCancelText'");
    target.tvCancelText = finder.castView(view, R.id.tv_cancel_text, "field 'tvCancelText'");
    // The pay button goes through the same debounced forwarding, so a double tap starts submitPay
    // only once.
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    // The coupon row is clickable as far as this listener is concerned; the activity turns clicks
    // on or off with setClickable depending on the order state.
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClick'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reduce_desc, "field 'tvReduceDesc'");
    target.tvReduceDesc = finder.castView(view, R.id.tv_reduce_desc, "field 'tvReduceDesc'");
    view = finder.findRequiredView(source, R.id.rl_freight_reduce, "field 'rlFreightReduce'");
    target.rlFreightReduce = finder.castView(view, R.id.rl_freight_reduce, "field 'rlFreightReduce'");
  }

  /**
   * Sets each of the 28 fields filled in bind back to null; the click listeners stay attached to
   * the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.listviewBook = null;
    target.tvBookExpressPrice = null;
    target.tvBookTotalFee = null;
    target.llBook = null;
    target.listviewGoods = null;
    target.tvGoodsTotalFee = null;
    target.llGoods = null;
    target.editRemark = null;
    target.tvTotalChangeFee = null;
    target.tvDelChange = null;
    target.checkboxChange = null;
    target.tvRealPay = null;
    target.llAddress = null;
    target.rootAddress = null;
    target.tvGoodsExpressPrice = null;
    target.tvGoodsNum = null;
    target.tvBooksNum = null;
    target.countdownview = null;
    target.llCountdown = null;
    target.tvCancelText = null;
    target.pay = null;
    target.tvCoupon = null;
    target.rlCoupon = null;
    target.tvReduceDesc = null;
    target.rlFreightReduce = null;
  }
}
