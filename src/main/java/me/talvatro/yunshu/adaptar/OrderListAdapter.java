/*
 * Renders each Order as a card with its trade number, status, item count, total price and up to
 * three nested lists for books, goods and a single promotion, each hidden when the order has none.
 * The order status chooses the status colour, whether the close button shows and the label of the
 * detail button. Every card's taps open the order detail screen, except orders waiting for
 * payment, whose taps open the confirm screen and whose close button cancels the order through the
 * API after a dialog. listType decides what a successful cancel does to the list.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gc.materialdesign.widgets.Dialog;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.OrderConfirmActivity;
import me.talvatro.yunshu.activity.OrderDetailActivity;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.model.order.Promotion;
import me.talvatro.yunshu.ui.AutoExchangeListView;
import me.talvatro.yunshu.util.ToastUtil;

public class OrderListAdapter extends BaseListAdapter {
    /**
     * When 100, a cancelled order stays in place marked as user-cancelled; any other value removes
     * it from the list.
     */
    private int listType;

    public OrderListAdapter(Context context, List<Order> list, int listType) {
        super(context, list);
        this.listType = listType;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.item_order_list, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // A null entry skips all binding, leaving a recycled card showing its previous order.
        Order order = (Order) items.get(position);

        if (order != null) {

            holder.tvTradeNumber.setText(context.getString(R.string.trade_number_s, order.getTradeNumber()));
            holder.tvOrderStatus.setText(order.getOrderDescribe());
            holder.tvNum.setText(context.getString(R.string.order_list_num_s,
                    order.getNumbers()));
            holder.tvTotalPrice.setText(context.getString(R.string.price_s, order.getTotalPrice()));

            // Only null hides a nested list; an empty one stays visible with an empty adapter.
            if (order.getBookList() != null) {
                holder.listviewBook.setVisibility(View.VISIBLE);
                BookListAdapter adapter = new BookListAdapter(context, order.getBookList(), 1);
                holder.listviewBook.setAdapter(adapter);
            } else{
                holder.listviewBook.setVisibility(View.GONE);
            }

            if (order.getGoodsList() != null) {
                holder.listviewGoods.setVisibility(View.VISIBLE);
                GoodsListAdapter adapter = new GoodsListAdapter(context, order.getGoodsList());
                holder.listviewGoods.setAdapter(adapter);
            } else{
                holder.listviewGoods.setVisibility(View.GONE);
            }

            // The promotion adapter takes a list, so the single promotion is wrapped in a
            // one-element list.
            if (order.getPromotion() != null) {
                holder.listviewPromotion.setVisibility(View.VISIBLE);
                List<Promotion> list = new ArrayList<>();
                list.add(order.getPromotion());
                PromotionListAdapter adapter = new PromotionListAdapter(context, list);
                holder.listviewPromotion.setAdapter(adapter);
            } else{
                holder.listviewPromotion.setVisibility(View.GONE);
            }

            // Runs before the switch on every bind: it resets all four tap targets to the detail
            // screen, undoing confirm listeners a recycled card may still hold from a
            // waiting-for-payment order, and the waiting-for-payment case then overwrites them
            // again.
            bindDetailClicks(holder, order.getTradeNumber());

            // Only these eight statuses are handled; any other value leaves the colour, close
            // visibility and detail label that a recycled card last received.
            switch (order.getOrderStatus()) {
                // Cancelled, refunded, after-sale and timed-out orders share one look: gray
                // status, no close button and a view-detail label.
                case Order.ORDER_STATUS_USER_CANCEL:
                    holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_deep_gray));
                    holder.close.setVisibility(View.GONE);
                    holder.detail.setText(context.getString(R.string.view_detail));
                    //关闭
                    break;
                case Order.ORDER_STATUS_REFUND:
                    holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_deep_gray));
                    holder.close.setVisibility(View.GONE);
                    holder.detail.setText(context.getString(R.string.view_detail));
                    break;
                case Order.ORDER_STATUS_AFTER_SALE:
                    holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_deep_gray));
                    holder.close.setVisibility(View.GONE);
                    holder.detail.setText(context.getString(R.string.view_detail));
                    break;
                case Order.ORDER_STATUS_OVERTIME:
                    holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_deep_gray));
                    holder.close.setVisibility(View.GONE);
                    holder.detail.setText(context.getString(R.string.view_detail));
                    break;
                // The only status that shows the close button: the detail button reads as pay-now,
                // close gets the cancel flow, and bindConfirmClicks replaces the detail listeners
                // set above.
                case Order.ORDER_STATUS_WAIT_FOR_CONFIRM_PAY:
                    holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_blue));
                    holder.close.setVisibility(View.VISIBLE);
                    holder.detail.setText(context.getString(R.string.pay_right_now));
                    bindCloseClick(holder, order.getTradeNumber(), position);
                    bindConfirmClicks(holder, order.getTradeNumber());
                    //支付
                    break;
                // Waiting-to-send and in-transport orders show a view-express label, though the
                // tap still opens the detail screen.
                case Order.ORDER_STATUS_WAIT_FOR_SEND:
                    holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_blue));
                    holder.close.setVisibility(View.GONE);
                    holder.detail.setText(context.getString(R.string.view_express));
                    break;
                case Order.ORDER_STATUS_IN_TRANSPORT:
                    holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_blue));
                    holder.close.setVisibility(View.GONE);
                    holder.detail.setText(context.getString(R.string.view_express));
                    break;
                case Order.ORDER_STATUS_COMPLETED:
                    holder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.text_blue));
                    holder.close.setVisibility(View.GONE);
                    holder.detail.setText(context.getString(R.string.view_detail));
                    break;
            }
        }

        return v;
    }

    /**
     * Points the detail button and a tap on any row of the three nested lists at the detail screen
     * for this trade number; the number is captured now, so the listeners must be set again
     * whenever the card is bound to another order.
     */
    private void bindDetailClicks(ViewHolder holder, final String tradeNumber) {
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start(context, tradeNumber);
            }
        });
        holder.listviewBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderDetailActivity.start(context, tradeNumber);
            }
        });
        holder.listviewGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderDetailActivity.start(context, tradeNumber);
            }
        });
        holder.listviewPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderDetailActivity.start(context, tradeNumber);
            }
        });
    }

    /**
     * Installs the cancel flow on the close button: a tap shows a confirm dialog, accepting sends
     * the close request for tradeNumber, and success updates the adapter's own list.
     */
    private void bindCloseClick(ViewHolder holder, final String tradeNumber, final int position) {
        // Found again on success: an order closed meanwhile may have moved this one up the list.
        final Object order = items.get(position);
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the accept button triggers the request; dismissing the dialog leaves the
                // order unchanged.
                Dialog dialog = new Dialog(context, null, "确定取消订单吗?");
                dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is built from the Retrofit OrderApi interface; only
                        // onSuccess changes the list.
                        new ApiRequest<>(context, ApiClient.getRetrofit().create(OrderApi.class).close(tradeNumber)).execute(new ApiCallback<Object>() {
                            @Override
                            public void onSuccess(Object result) {
                                // Skips the update if the order has left the list since the row
                                // was bound.
                                int index = items.indexOf(order);
                                if (index >= 0) {
                                    // Example with orders [A, B, C] and B closed: with listType
                                    // 100 the list stays [A, B, C] and B is rebound with the
                                    // cancelled status, gray text and no close button; otherwise
                                    // it becomes [A, C].
                                    if (listType == 100) {
                                        Order o = (Order) items.get(index);
                                        o.setOrderStatus(Order.ORDER_STATUS_USER_CANCEL);
                                        o.setOrderDescribe("交易关闭");
                                    } else {
                                        items.remove(index);
                                    }
                                    // Needed after either change so the list view rebinds its
                                    // visible cards from the updated items.
                                    notifyDataSetChanged();
                                    ToastUtil.showToast(context, "已取消");
                                }
                            }

                            @Override
                            public void onError(ErrorBody body) {

                            }
                        });
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Same four tap targets as bindDetailClicks, but they open the confirm screen with true as the
     * third argument; it must run after bindDetailClicks, or the detail listeners would win.
     */
    private void bindConfirmClicks(ViewHolder holder, final String tradeNumber) {
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderConfirmActivity.start(context, tradeNumber, true);
            }
        });
        holder.listviewBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderConfirmActivity.start(context, tradeNumber, true);
            }
        });
        holder.listviewGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderConfirmActivity.start(context, tradeNumber, true);
            }
        });
        holder.listviewPromotion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderConfirmActivity.start(context, tradeNumber, true);
            }
        });
    }

    /**
     * Static so it keeps no reference to the adapter; one is created per inflated card and reused
     * through the view tag.
     */
    static class ViewHolder {
        @Bind(R.id.tv_trade_number)
        TextView tvTradeNumber;
        @Bind(R.id.tv_order_status)
        TextView tvOrderStatus;
        @Bind(R.id.listview_goods)
        AutoExchangeListView listviewGoods;
        @Bind(R.id.listview_book)
        AutoExchangeListView listviewBook;
        @Bind(R.id.listview_promotion)
        AutoExchangeListView listviewPromotion;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;
        @Bind(R.id.close)
        TextView close;
        @Bind(R.id.detail)
        TextView detail;
        @Bind(R.id.ll_list)
        LinearLayout llList;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
