/*
 * Shows one order's details, fetched from the server by a trade number passed in the starting
 * Intent. onCreate binds the views, reads the trade number, creates empty book and goods lists
 * wrapped by adapters, attaches those adapters, and then requests the detail. On success the order
 * is stored in a field, and showOrder fills the status, express, address, book, goods and payment
 * sections from it. Every display method and the click handler do nothing while that field is
 * still null. The refund path asks for confirmation, sends a cancel request and then reloads the
 * detail, so the screen re-renders with the new status.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.widgets.Dialog;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.BookListAdapter;
import me.talvatro.yunshu.adaptar.GoodsListAdapter;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.ExpressBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.goods.Goods;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.model.order.OrderBooks;
import me.talvatro.yunshu.model.order.OrderDetail;
import me.talvatro.yunshu.model.order.OrderGoods;
import me.talvatro.yunshu.ui.AutoExchangeListView;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Stays null until the first successful detail response. The null checks throughout the class
     * depend on this.
     */
    private Order order;
    /**
     * Read once from the Intent. It is then reused for the detail request, the cancel request and
     * the express screen.
     */
    private String tradeNumber;
    /**
     * The bound fields are package-private so that the view binder in the same package can assign
     * them.
     */
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.listview_book)
    AutoExchangeListView listviewBook;
    @Bind(R.id.tv_book_expressPrice)
    TextView tvBookExpressPrice;
    @Bind(R.id.tv_books_num)
    TextView tvBooksNum;
    @Bind(R.id.tv_book_totalFee)
    TextView tvBookTotalFee;
    @Bind(R.id.ll_book)
    LinearLayout llBook;
    @Bind(R.id.listview_goods)
    AutoExchangeListView listviewGoods;
    @Bind(R.id.tv_goods_expressPrice)
    TextView tvGoodsExpressPrice;
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.tv_goods_totalFee)
    TextView tvGoodsTotalFee;
    @Bind(R.id.ll_goods)
    LinearLayout llGoods;
    @Bind(R.id.tv_total_pay)
    TextView tvTotalPay;
    @Bind(R.id.tv_real_pay)
    TextView tvRealPay;
    @Bind(R.id.tv_trade_number)
    TextView tvTradeNumber;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_pay_time)
    TextView tvPayTime;
    @Bind(R.id.tv_order_message)
    TextView tvOrderMessage;
    @Bind(R.id.tv_last_express)
    TextView tvLastExpress;
    @Bind(R.id.tv_last_date)
    TextView tvLastDate;
    @Bind(R.id.ll_express)
    LinearLayout llExpress;
    @Bind(R.id.refund)
    TextView refund;
    @Bind(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * The activity owns these lists, and each adapter is built around the same instance. showBooks
     * and showGoods therefore clear and refill them in place and then notify. Assigning a new list
     * object would leave its adapter showing the old one.
     */
    private List<Book> bookList;
    private BookListAdapter bookAdapter;
    private List<Goods> goodsList;
    private GoodsListAdapter goodsAdapter;

    /**
     * The extra key written here has to match the one loadIntentData reads. Otherwise tradeNumber
     * stays null and nothing is loaded.
     */
    public static void start(Context context, String tradeNumber) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("extra_trade_number", tradeNumber);
        context.startActivity(intent);
    }

    /**
     * If the extra is absent, tradeNumber stays null and loadOrderDetail skips the request. The
     * screen then shows only the layout's initial contents.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            tradeNumber = getIntent().getStringExtra("extra_trade_number");
        }
    }

    /**
     * This must run before initViews, because initViews hands these adapters to the list views.
     */
    private void initAdapters() {
        bookList = new ArrayList<>();
        bookAdapter = new BookListAdapter(this, bookList, 1);
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsListAdapter(this, goodsList);
    }

    /**
     * tvTitle is an inherited field and is only set after initTitleBar has run.
     */
    private void initViews() {
        initTitleBar();
        tvTitle.setText("订单详情");
        listviewBook.setAdapter(bookAdapter);
        listviewGoods.setAdapter(goodsAdapter);
    }

    /**
     * A null or empty trade number sends no request. The callback's onError is empty, so a failed
     * call leaves whatever is currently displayed. Besides onCreate, this is called again after a
     * successful refund request.
     */
    private void loadOrderDetail() {
        if (!TextUtils.isEmpty(tradeNumber)) {
            new ApiRequest<>(
                    this,
                    ApiClient.getRetrofit().create(OrderApi.class).getDetail(tradeNumber))
                    .execute(new ApiCallback<OrderDetail>() {
                        @Override
                        public void onSuccess(OrderDetail orderDetail) {
                            // If the response carries no order, order becomes null and showOrder
                            // does nothing.
                            order = orderDetail.getOrder();
                            showOrder();
                        }

                        @Override
                        public void onError(ErrorBody errorBody) {

                        }
                    });
        }
    }


    /**
     * The section methods run first, followed by the payment lines. The overall totals go through
     * MoneyFormatter, while the book and goods subtotals are shown as the raw strings the server
     * sent.
     */
    private void showOrder() {
        if (order != null) {
            showOrderStatus();
            showExpress();
            showAddress();
            showBooks();
            showGoods();
            tvTotalPay.setText(getString(R.string.price_s, MoneyFormatter.format(order.getTotalFee())));
            tvRealPay.setText(getString(R.string.price_s, MoneyFormatter.format(order.getRealFee())));
            tvTradeNumber.setText(getString(R.string.trade_number_s, order.getTradeNumber()));
            tvCreateTime.setText(getString(R.string.create_time_s, order.getCreatTime()));
            tvPayTime.setText(getString(R.string.pay_time_s, order.getPayTimes()));
            tvOrderMessage.setText(getString(R.string.order_message_s, order.getMessage()));
        }
    }


    /**
     * refund is hidden first and only re-shown for the waiting-for-send, in-transport and
     * completed statuses. A status that matches no case changes neither the text nor the
     * background, which keep their previous values. For example, a reload after a refund request
     * that returns ORDER_STATUS_REFUND hides the refund button and shows the refund text on grey.
     */
    private void showOrderStatus() {
        if (order != null) {
            refund.setVisibility(View.GONE);
            switch (order.getOrderStatus()) {
                case Order.ORDER_STATUS_USER_CANCEL:
                    tvOrderStatus.setText(getString(R.string.order_status_user_cancel));
                    tvOrderStatus.setBackgroundColor(Color.parseColor("#cccccc"));
                    break;
                case Order.ORDER_STATUS_REFUND:
                    tvOrderStatus.setText(getString(R.string.order_status_refund));
                    tvOrderStatus.setBackgroundColor(Color.parseColor("#cccccc"));
                    break;
                case Order.ORDER_STATUS_AFTER_SALE:
                    tvOrderStatus.setText(getString(R.string.order_status_after_sale));
                    tvOrderStatus.setBackgroundColor(Color.parseColor("#FFA43E"));
                    break;
                case Order.ORDER_STATUS_OVERTIME:
                    tvOrderStatus.setText(getString(R.string.order_status_overtime));
                    tvOrderStatus.setBackgroundColor(Color.parseColor("#cccccc"));
                    break;
                case Order.ORDER_STATUS_WAIT_FOR_SEND:
                    tvOrderStatus.setText(getString(R.string.order_status_wait_for_send));
                    tvOrderStatus.setBackgroundColor(getResources().getColor(R.color.background_orange));
                    refund.setVisibility(View.VISIBLE);
                    break;
                case Order.ORDER_STATUS_IN_TRANSPORT:
                    tvOrderStatus.setText(getString(R.string.order_status_in_transport));
                    tvOrderStatus.setBackgroundColor(getResources().getColor(R.color.background_orange));
                    refund.setVisibility(View.VISIBLE);
                    break;
                case Order.ORDER_STATUS_COMPLETED:
                    tvOrderStatus.setText(getString(R.string.order_status_completed));
                    tvOrderStatus.setBackgroundColor(Color.parseColor("#56BE4B"));
                    refund.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * The whole express row is hidden when there is no latest express entry, so the ll_express
     * branch in onClick can only be reached when the order has one.
     */
    private void showExpress() {
        if (order != null) {
            if (TextUtils.isEmpty(order.getLastExpress())) {
                llExpress.setVisibility(View.GONE);
            } else {
                llExpress.setVisibility(View.VISIBLE);
                tvLastExpress.setText(order.getLastExpress());
                tvLastDate.setText(order.getLastDate());
            }
        }
    }

    /**
     * Visibility depends only on the address. If the address is empty, the name and phone are
     * hidden with it even when they are present.
     */
    private void showAddress() {
        if (order != null) {
            if (TextUtils.isEmpty(order.getAddress())) {
                llAddress.setVisibility(View.GONE);
            } else {
                llAddress.setVisibility(View.VISIBLE);
                tvName.setText(order.getName());
                tvPhone.setText(order.getPhone());
                tvAddress.setText(order.getAddress());
            }
        }
    }

    /**
     * The item listener is set again on every render. The position it receives indexes bookList,
     * which is the same list the adapter displays, so row N opens the book at bookList index N.
     */
    private void showBooks() {
        if (order != null) {
            OrderBooks orderBooks = order.getBooks();
            if (orderBooks == null) {
                llBook.setVisibility(View.GONE);
            } else {
                llBook.setVisibility(View.VISIBLE);
                listviewBook.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        BookDetailActivity.start(OrderDetailActivity.this, bookList.get(position).getId());
                    }
                });
                tvBookTotalFee.setText(getString(R.string.price_s, orderBooks.getTotalFee()));
                // The express price is a string, so it is parsed before comparing. "0" or "0.00"
                // parse to 0 and show the free-shipping text, while "8.5" shows the formatted
                // price. A null value throws NullPointerException and a non-numeric value throws
                // NumberFormatException.
                if (Float.parseFloat(orderBooks.getExpressPrice()) == 0) {
                    tvBookExpressPrice.setText("包邮");
                } else {
                    tvBookExpressPrice.setText(getString(R.string.price_s, orderBooks.getExpressPrice()));
                }
                tvBooksNum.setText(getString(R.string.order_goods_num_s, orderBooks.getNumber()));
                // When the server sends no item list, the previously shown books remain in the
                // adapter.
                if (orderBooks.getDatas() != null) {
                    bookList.clear();
                    bookList.addAll(orderBooks.getDatas());
                    bookAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Mirrors showBooks for the goods section, but without a row click listener.
     */
    private void showGoods() {
        if (order != null) {
            OrderGoods orderGoods = order.getGoods();
            if (orderGoods == null) {
                llGoods.setVisibility(View.GONE);
            } else {
                llGoods.setVisibility(View.VISIBLE);
                tvGoodsTotalFee.setText(getString(R.string.price_s, orderGoods.getTotalFee()));
                if (Float.parseFloat(orderGoods.getExpressPrice()) == 0) {
                    tvGoodsExpressPrice.setText("包邮");
                } else {
                    tvGoodsExpressPrice.setText(getString(R.string.price_s, orderGoods.getExpressPrice()));
                }
                tvGoodsNum.setText(getString(R.string.order_goods_num_s, orderGoods.getNumber()));
                if (orderGoods.getDatas() != null) {
                    goodsList.clear();
                    goodsList.addAll(orderGoods.getDatas());
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * When the order type equals "5", only an informational dialog is shown and no request is
     * sent. Any other type asks for confirmation first. A null order type throws
     * NullPointerException at the equals call.
     */
    private void applyRefund() {
        if (order != null) {
            if (order.getOrderType().equals("5")) {
                new Dialog(this, null, "如需退款请联系客服热线4000123456").show();
            } else {
                Dialog dialog = new Dialog(this, null, "确定申请退款吗?");
                dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel request uses the tradeNumber field from the Intent rather
                        // than the number stored in the order.
                        new ApiRequest<>(
                                OrderDetailActivity.this,
                                ApiClient.getRetrofit().create(OrderApi.class).cancel(tradeNumber))
                                .execute(new ApiCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        ToastUtil.showToast(OrderDetailActivity.this, "已申请");
                                        // Reloading the detail re-runs showOrderStatus, which
                                        // hides or shows the refund button according to the
                                        // updated status.
                                        loadOrderDetail();
                                    }

                                    @Override
                                    public void onError(ErrorBody errorBody) {

                                    }
                                });
                    }
                });
                dialog.show();
            }
        }
    }


    /**
     * Handles both ll_express and refund, and does nothing until an order has loaded.
     */
    @OnClick({R.id.ll_express, R.id.refund})
    public void onClick(View view) {
        if (order != null) {
            switch (view.getId()) {
                case R.id.ll_express:
                    // Copies the carrier details from the order into a body that is passed with
                    // the trade number to the express screen.
                    ExpressBody expressBody = new ExpressBody();
                    expressBody.setCompany(order.getCompany());
                    expressBody.setExpressNumber(order.getExpressNumber());
                    expressBody.setIsYunExpress(order.getIsYunExpress());
                    ExpressActivity.start(this, tradeNumber, expressBody);
                    break;
                case R.id.refund:
                    applyRefund();
                    break;
            }
        }
    }

    /**
     * The steps run in a fixed order. The layout is set before binding so the ids exist, and
     * binding happens before initViews so the fields are non-null. initAdapters runs before
     * initViews so setAdapter receives real adapters. loadIntentData runs before loadOrderDetail
     * so the request has its trade number.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        loadIntentData();
        initAdapters();
        initViews();
        loadOrderDetail();
    }
}
