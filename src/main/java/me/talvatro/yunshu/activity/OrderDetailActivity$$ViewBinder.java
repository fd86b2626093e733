/*
 * Looks up each of the order screen's views by resource id inside source, casts it to its field's
 * type and stores it on target, so the activity can use its fields directly. The two views under
 * ll_express and refund also get a click listener that forwards to target.onClick. bind has to run
 * after the layout containing these ids has been set. Otherwise the lookups fail. unbind reverses
 * only the field assignments, setting each one back to null.
 */
package me.talvatro.yunshu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.ui.AutoExchangeListView;

/**
 * T is bounded by OrderDetailActivity so the assignments below compile against that activity's
 * fields. Those fields are package-private, which is why this binder sits in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Finder hides whether source is an Activity or a View. Each pair of calls first finds the
     * view, then casts it, so a wrong view type fails at the cast and not later when the field is
     * used.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only to build the error message when the id is missing or
        // the cast fails. Editing it changes no behaviour.
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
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
        view = finder.findRequiredView(source, R.id.tv_books_num, "field 'tvBooksNum'");
        target.tvBooksNum = finder.castView(view, R.id.tv_books_num, "field 'tvBooksNum'");
        view = finder.findRequiredView(source, R.id.tv_book_totalFee, "field 'tvBookTotalFee'");
        target.tvBookTotalFee = finder.castView(view, R.id.tv_book_totalFee, "field 'tvBookTotalFee'");
        view = finder.findRequiredView(source, R.id.ll_book, "field 'llBook'");
        target.llBook = finder.castView(view, R.id.ll_book, "field 'llBook'");
        view = finder.findRequiredView(source, R.id.listview_goods, "field 'listviewGoods'");
        target.listviewGoods = finder.castView(view, R.id.listview_goods, "field 'listviewGoods'");
        view = finder.findRequiredView(source, R.id.tv_goods_expressPrice, "field 'tvGoodsExpressPrice'");
        target.tvGoodsExpressPrice = finder.castView(view, R.id.tv_goods_expressPrice, "field 'tvGoodsExpressPrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
        view = finder.findRequiredView(source, R.id.tv_goods_totalFee, "field 'tvGoodsTotalFee'");
        target.tvGoodsTotalFee = finder.castView(view, R.id.tv_goods_totalFee, "field 'tvGoodsTotalFee'");
        view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods'");
        target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
        view = finder.findRequiredView(source, R.id.tv_total_pay, "field 'tvTotalPay'");
        target.tvTotalPay = finder.castView(view, R.id.tv_total_pay, "field 'tvTotalPay'");
        view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tvRealPay'");
        target.tvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'tvRealPay'");
        view = finder.findRequiredView(source, R.id.tv_trade_number, "field 'tvTradeNumber'");
        target.tvTradeNumber = finder.castView(view, R.id.tv_trade_number, "field 'tvTradeNumber'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
        target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
        view = finder.findRequiredView(source, R.id.tv_order_message, "field 'tvOrderMessage'");
        target.tvOrderMessage = finder.castView(view, R.id.tv_order_message, "field 'tvOrderMessage'");
        view = finder.findRequiredView(source, R.id.tv_last_express, "field 'tvLastExpress'");
        target.tvLastExpress = finder.castView(view, R.id.tv_last_express, "field 'tvLastExpress'");
        view = finder.findRequiredView(source, R.id.tv_last_date, "field 'tvLastDate'");
        target.tvLastDate = finder.castView(view, R.id.tv_last_date, "field 'tvLastDate'");
        // The description names both the field and the method because this view is stored in a
        // field and also wired to onClick. A failure therefore mentions both uses.
        view = finder.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'onClick'");
        target.llExpress = finder.castView(view, R.id.ll_express, "field 'llExpress'");
        // The debouncing listener ignores further clicks that arrive in quick succession after one
        // has been handled. This keeps a double tap from opening the express screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                // Both listeners call the same target.onClick, which tells the two views apart by
                // view.getId().
                target.onClick(clicked);
            }
        });
        // Same pattern as ll_express: the refund view is stored and routed to onClick through a
        // debouncing listener, so rapid taps do not open several refund dialogs.
        view = finder.findRequiredView(source, R.id.refund, "field 'refund' and method 'onClick'");
        target.refund = finder.castView(view, R.id.refund, "field 'refund'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
        target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    }

    /**
     * Clears exactly the fields that bind assigned, so that after this call every one of them
     * reads null. The click listeners set on the views themselves are left untouched here.
     */
    @Override public void unbind(T target) {
        target.tvOrderStatus = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.listviewBook = null;
        target.tvBookExpressPrice = null;
        target.tvBooksNum = null;
        target.tvBookTotalFee = null;
        target.llBook = null;
        target.listviewGoods = null;
        target.tvGoodsExpressPrice = null;
        target.tvGoodsNum = null;
        target.tvGoodsTotalFee = null;
        target.llGoods = null;
        target.tvTotalPay = null;
        target.tvRealPay = null;
        target.tvTradeNumber = null;
        target.tvCreateTime = null;
        target.tvPayTime = null;
        target.tvOrderMessage = null;
        target.tvLastExpress = null;
        target.tvLastDate = null;
        target.llExpress = null;
        target.refund = null;
        target.llAddress = null;
    }
}
