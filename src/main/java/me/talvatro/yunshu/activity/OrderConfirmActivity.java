/*
 * Shows an order for the user to confirm and then drives its payment. onCreate reads the trade
 * number and timer flag from the intent, binds the views, and requests the order; a successful
 * order load then requests its reduction info, and only when both have arrived does bindData build
 * a PriceCalculator and fill the address, books, goods, balance, coupon and payable-total views.
 * The calculator holds the price rules and is shared by the balance checkbox, the coupon-selection
 * event and submitPay, each of which recomputes the shown total from it. Payment goes straight
 * through changePay after a confirm dialog when the total is zero or below, otherwise through
 * PayDialog. Outcomes come back either through onActivityResult or EventBus events, leading to the
 * success screen or a full reload of the order.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.widgets.Dialog;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.BookListAdapter;
import me.talvatro.yunshu.adaptar.GoodsListAdapter;
import me.talvatro.yunshu.api.OrderApi;
import me.talvatro.yunshu.api.PayApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.MessageBody;
import me.talvatro.yunshu.api.body.PayBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.goods.Goods;
import me.talvatro.yunshu.model.order.Order;
import me.talvatro.yunshu.model.order.OrderBooks;
import me.talvatro.yunshu.model.order.OrderDetail;
import me.talvatro.yunshu.model.order.OrderGoods;
import me.talvatro.yunshu.model.order.OrderReduction;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.ui.AutoExchangeListView;
import me.talvatro.yunshu.ui.CountDownView;
import me.talvatro.yunshu.ui.dialog.PayDialog;
import me.talvatro.yunshu.util.DecimalMath;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.util.MoneyFormatter;
import me.talvatro.yunshu.util.TimeUtils;
import me.talvatro.yunshu.action.H5Links;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderConfirmActivity extends BaseActivity {
    /**
     * Passed to the address picker and compared with the incoming requestCode in onActivityResult
     * to tell an address result apart from a payment result.
     */
    private static final int REQUEST_CODE_SELECT_ADDRESS = 233;

    @Bind(R.id.tv_name)                 TextView tvName;
    @Bind(R.id.tv_phone)                TextView tvPhone;
    @Bind(R.id.tv_address)              TextView tvAddress;

    @Bind(R.id.listview_book)           AutoExchangeListView listviewBook;
    @Bind(R.id.tv_book_expressPrice)    TextView tvBookExpressPrice;
    @Bind(R.id.tv_book_totalFee)        TextView tvBookTotalFee;
    @Bind(R.id.ll_book)                 LinearLayout llBook;

    @Bind(R.id.listview_goods)          AutoExchangeListView listviewGoods;
    @Bind(R.id.tv_goods_totalFee)       TextView tvGoodsTotalFee;
    @Bind(R.id.ll_goods)                LinearLayout llGoods;


    @Bind(R.id.edit_remark)             EditText editRemark;

    @Bind(R.id.tv_total_change_fee)     TextView tvTotalChangeFee;
    @Bind(R.id.tv_del_change)           TextView tvDelChange;

    @Bind(R.id.checkbox_change)         CheckBox checkboxChange;
    @Bind(R.id.tv_real_pay)             TextView tvRealPay;
    @Bind(R.id.root)                    LinearLayout rootAddress;
    @Bind(R.id.ll_address)              LinearLayout llAddress;

    @Bind(R.id.tv_goods_expressPrice)   TextView tvGoodsExpressPrice;
    @Bind(R.id.tv_goods_num)            TextView tvGoodsNum;
    @Bind(R.id.tv_books_num)            TextView tvBooksNum;

    @Bind(R.id.countdownview)           CountDownView countdownview;
    @Bind(R.id.ll_countdown)            LinearLayout llCountdown;
    @Bind(R.id.tv_cancel_text)          TextView tvCancelText;

    @Bind(R.id.pay)                     TextView pay;

    @Bind(R.id.tv_coupon)               TextView tvCoupon;
    @Bind(R.id.rl_coupon)               RelativeLayout rlCoupon;
    @Bind(R.id.tv_reduce_desc)          TextView tvReduceDesc;
    @Bind(R.id.rl_freight_reduce)       RelativeLayout rlFreightReduce;

    /**
     * Read from the intent; when it is empty, loadOrder does nothing and the screen keeps its
     * initial hidden sections.
     */
    private String tradeNumber;
    private boolean showTimer = false;

    /**
     * Set by two requests that run one after the other; bindData returns early unless both are
     * present.
     */
    private Order order;
    private OrderReduction reduction;

    private List<Goods> goodsList;
    private GoodsListAdapter goodsAdapter;

    private List<Book> bookList;
    private BookListAdapter bookAdapter;

    /**
     * Null until bindData runs, so the checkbox listener and submitPay both check it before use.
     */
    private PriceCalculator calculator;

    /**
     * The coupon id sent in PayBody; it keeps this starting value until a SELECT_ORDER_COUPON
     * event replaces it, and each new PriceCalculator copies it at creation.
     */
    private String couponId = "0";

    public static void start(Context context, String tradeNumber){
        start(context, tradeNumber, false);
    }

    /**
     * The extra keys here must match the ones readIntent reads.
     */
    public static void start(Context context, String tradeNumber, boolean showTimer){
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_trade_number", tradeNumber);
        intent.putExtra("extra_show_timer", showTimer);
        context.startActivity(intent);
    }

    /**
     * Tells the server which consignee to use for this trade, and only on success shows the chosen
     * address in place of the placeholder; on error or null input the shown address is left
     * unchanged.
     */
    private void changeAddress(final Address address){
        if (address == null)return;
        ApiRequest<Object> request = new ApiRequest<>(this, ApiClient.getRetrofit().create(OrderApi.class)
                .editAddress(tradeNumber,""+ address.getUser_consignee_id()));
        request.execute(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                llAddress.setVisibility(View.VISIBLE);
                rootAddress.setVisibility(View.GONE);
                tvName.setText(address.getConsignee_name());
                tvPhone.setText(address.getConsignee_phone());
                // School, campus and dorm are appended with no separator between them.
                StringBuffer sb = new StringBuffer();
                tvAddress.setText(sb
                        .append(address.getSchool())
                        .append(address.getCampus())
                        .append(address.getDorm())
                );
            }

            @Override
            public void onError(ErrorBody body) {

            }
        });
    }

    /**
     * When an extra is missing, showTimer falls back to false and tradeNumber stays null.
     */
    private void readIntent(){
        if (getIntent() != null){
            tradeNumber = getIntent().getStringExtra("extra_trade_number");
            showTimer = getIntent().getBooleanExtra("extra_show_timer", false);
        }
    }

    /**
     * The lists are handed to the adapters once and later cleared and refilled in place, so
     * notifyDataSetChanged sees the new rows without replacing the adapters.
     */
    private void initData() {
        bookList = new ArrayList<>();
        bookAdapter = new BookListAdapter(this, bookList, 1);
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsListAdapter(this, goodsList);
    }

    /**
     * Must run after initData, since the adapters it attaches are created there; both address
     * views start hidden so nothing shows until the order says which one applies.
     */
    private void initViews() {
        initTitleBar();
        tvTitle.setText("确认订单");
        rootAddress.setVisibility(View.GONE);
        llAddress.setVisibility(View.GONE);
        listviewBook.setAdapter(bookAdapter);
        listviewGoods.setAdapter(goodsAdapter);

        checkboxChange.setOncheckListener(checkListener);
    }

    /**
     * Recomputes the payable total each time the balance checkbox changes; before the order data
     * arrives there is no calculator and the toggle changes nothing on screen.
     */
    private CheckBox.OnCheckListener checkListener = new CheckBox.OnCheckListener() {
        @Override
        public void onCheck(CheckBox checkBox, boolean checked) {
            if (calculator != null){
                tvRealPay.setText(getString(R.string.price_s, MoneyFormatter.format(calculator.realFee(checked))));
            }
        }
    };


    /**
     * Sends the trade number with the current city id; on success it stores the order and chains
     * loadReduction, and errors leave the screen as it was. A reload runs this whole chain again.
     */
    private void loadOrder() {
        if (TextUtils.isEmpty(tradeNumber)) return;
        ApiRequest<OrderDetail> apiRequest = new ApiRequest<OrderDetail>(this, ApiClient.getRetrofit()
                .create(OrderApi.class)
                .confirm(tradeNumber, AppManager.getInstance().getCityId()));
        apiRequest.execute(new ApiCallback<OrderDetail>(){
            @Override
            public void onSuccess(OrderDetail orderDetail) {
                order = orderDetail.getOrder();
                loadReduction();
            }

            @Override
            public void onError(ErrorBody errorBody) {
            }
        });
    }

    /**
     * Runs only after loadOrder succeeds; its result completes the pair bindData needs.
     */
    private void loadReduction(){
        new ApiRequest.Builder<OrderReduction>(this)
                .setCall(ApiClient.getRetrofit().create(OrderApi.class).reduction(tradeNumber))
                .build()
                .execute(new ApiCallback<OrderReduction>() {
                    @Override
                    public void onError(ErrorBody errorBody) {

                    }

                    @Override
                    public void onSuccess(OrderReduction orderReduction) {
                        reduction = orderReduction;
                        bindData();
                    }
                });
    }

    /**
     * The calculator is created first because updateChangeFee, updateCoupon and the total below
     * read it. The first total is computed as if the balance is not used. A reload creates a fresh
     * calculator, whose selected coupon price starts at zero again.
     */
    private void bindData(){
        if (order == null || reduction == null)return;
        calculator = new PriceCalculator(order, reduction);
        setupCountdown();
        updateAddressView();
        updateBooks();
        updateGoods();
        updateChangeFee();
        updateCoupon();
        tvRealPay.setText(getString(R.string.price_s, MoneyFormatter.format(
                calculator.realFee(false)
        )));
    }

    /**
     * When the order already carries pay parameters, the row only reports the coupon the server
     * applied and cannot be tapped. Otherwise it is tappable and shows how many coupons are
     * usable. The reduction row is shown only when the server flags a reduction.
     */
    private void updateCoupon(){
        if (calculator.hasCoupon()){
            if (order.isHavePayParam()){
                rlCoupon.setVisibility(View.VISIBLE);
                rlCoupon.setClickable(false);
                tvCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The server coupon price is converted by couponPriceValue, so 500 shows as 5.00;
                // zero or less shows the greyed "not used" text.
                if (reduction.getCouponPrice() > 0){
                    tvCoupon.setText(getString(R.string.select_coupon_use_s, MoneyFormatter.format(calculator.couponPriceValue())));
                }else{
                    tvCoupon.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tvCoupon.setText(getString(R.string.not_use_coupon));
                }
            }else{
                rlCoupon.setVisibility(View.VISIBLE);
                rlCoupon.setClickable(true);
                // The coupon count arrives as a string and is parsed here, so "3" shows three
                // usable coupons while non-numeric text throws NumberFormatException.
                if (Integer.parseInt(reduction.getCouponCount()) > 0){
                    tvCoupon.setText(getString(R.string.coupon_number_can_use_s, reduction.getCouponCount()));
                }else {
                    tvCoupon.setTextColor(getResources().getColor(R.color.color_cccccc));
                    tvCoupon.setText(getString(R.string.coupon_no_can_use));
                }
            }
        }else{
            rlCoupon.setVisibility(View.GONE);
        }

        if (calculator.hasReduction()){
            rlFreightReduce.setVisibility(View.VISIBLE);
            tvReduceDesc.setText(reduction.getReductionDesc());
        }else {
            rlFreightReduce.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when the caller asked for a timer. When time runs out, the banner turns grey and
     * the pay button is disabled so an expired order can't be paid.
     */
    private void setupCountdown() {
        if(order != null){
            if (showTimer){
                llCountdown.setVisibility(View.VISIBLE);
                countdownview.setCountDownListener(new CountDownView.CountDownListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        countdownview.setText(getString(R.string.order_status_overtime));
                        tvCancelText.setVisibility(View.GONE);
                        llCountdown.setBackgroundColor(Color.parseColor("#cccccc"));
                        pay.setEnabled(false);
                        pay.setBackgroundColor(Color.parseColor("#cccccc"));
                    }
                });
                // Both times come from the server, so the device clock does not affect the length;
                // an expiry 15 minutes after the server's now gives 900000 ms.
                long countdownMills = TimeUtils.toMillis(order.getExpireTime()) - TimeUtils.toMillis(order.getNowTime());
                countdownview.setDuration(countdownMills);
                countdownview.start();
            }
        }
    }

    /**
     * An empty address shows the tappable placeholder, which opens the address picker; otherwise
     * the order's own name, phone and address fill the address block.
     */
    private void updateAddressView(){
        if (order != null){
            if (TextUtils.isEmpty(order.getAddress())){
                llAddress.setVisibility(View.GONE);
                rootAddress.setVisibility(View.VISIBLE);
            }else{
                llAddress.setVisibility(View.VISIBLE);
                rootAddress.setVisibility(View.GONE);
                tvName.setText(order.getName());
                tvPhone.setText(order.getPhone());
                tvAddress.setText(order.getAddress());
            }
        }
    }

    /**
     * A missing books part hides the whole section. Totals are shown as the server's strings,
     * unformatted.
     */
    private void updateBooks(){
        if (order == null) return;
        OrderBooks books = order.getBooks();
        if (books == null) {
            llBook.setVisibility(View.GONE);
        }else{
            llBook.setVisibility(View.VISIBLE);
            tvBookTotalFee.setText(getString(R.string.price_s, books.getTotalFee()));
            // The shipping price is parsed as a float, so "0" and "0.00" both show the fixed
            // free-shipping label; non-numeric text throws NumberFormatException.
            float expressPrice = Float.parseFloat(books.getExpressPrice());
            if (expressPrice == 0){
                tvBookExpressPrice.setText("包邮");
            }else{
                tvBookExpressPrice.setText(getString(R.string.price_s, books.getExpressPrice()));
            }
            tvBooksNum.setText(getString(R.string.order_goods_num_s, books.getNumber()));
            if (books.getDatas() != null){
                bookList.clear();
                bookList.addAll(books.getDatas());
                bookAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same layout rules as updateBooks, applied to the goods part of the order.
     */
    private void updateGoods(){
        if (order == null) return;
        OrderGoods goods = order.getGoods();
        if (goods == null) {
            llGoods.setVisibility(View.GONE);
        }else{
            llGoods.setVisibility(View.VISIBLE);
            tvGoodsTotalFee.setText(getString(R.string.price_s, goods.getTotalFee()));
            float expressPrice = Float.parseFloat(goods.getExpressPrice());
            if (expressPrice == 0){
                tvGoodsExpressPrice.setText("包邮");
            }else{
                tvGoodsExpressPrice.setText(getString(R.string.price_s, goods.getExpressPrice()));
            }
            tvGoodsNum.setText(getString(R.string.order_goods_num_s, goods.getNumber()));
            if (goods.getDatas() != null){
                goodsList.clear();
                goodsList.addAll(goods.getDatas());
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With pay parameters present, the server's change fee is shown as already deducted and the
     * checkbox is hidden; INVISIBLE keeps the balance text's space in the layout. Otherwise the
     * user's full balance is shown next to the amount that can be used, which the calculator caps
     * at what is still owed.
     */
    private void updateChangeFee(){
        if (order == null) return;
        if (order.isHavePayParam()){
            tvTotalChangeFee.setVisibility(View.INVISIBLE);
            checkboxChange.setVisibility(View.GONE);
            tvDelChange.setText(getString(R.string.del_change_fee_s, MoneyFormatter.format(order.getChangeFee())));
        }else {
            tvTotalChangeFee.setVisibility(View.VISIBLE);
            checkboxChange.setVisibility(View.VISIBLE);
            tvTotalChangeFee.setText(getString(R.string.change_fee_s, MoneyFormatter.format(order.getMyTotalChange())));
            tvDelChange.setText(getString(R.string.del_change_fee_s, MoneyFormatter.format(calculator.changeFee())));
        }
    }

    /**
     * The remark request is sent first and not waited for. Amounts go to the server as integer
     * cents: a balance of 12.34 becomes 1234, and intValue truncates any fraction below a cent.
     */
    private void submitPay() {
        if (calculator == null)return;
        saveRemark();
        double changeFee = calculator.changeFeeIfChecked(checkboxChange.isCheck());
        String change = ""+Double.valueOf(DecimalMath.multiply(changeFee, 100.0)).intValue();
        //发送支付请求

        final PayBody payBody = new PayBody();
        payBody.setChange(change);
        payBody.setTradeNo(order.getTradeNumber());
        payBody.setCouponId(couponId);
        payBody.setCouponPrice(""+Double.valueOf(DecimalMath.multiply(calculator.couponPriceValue(), 100.0)).intValue());
        payBody.setReduction(""+Double.valueOf(DecimalMath.multiply(calculator.reductionPrice(), 100.0)).intValue());

        // A payable total of zero or less skips the payment dialog; after confirmation changePay
        // settles the order, and success opens the success screen and closes this one.
        if (calculator.realFee(checkboxChange.isCheck()) <= 0.0){
            //如果支付金额为0，直接支付
            Dialog dialog = new Dialog(this, null, "确认支付?");
            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ApiRequest.Builder<Object>(OrderConfirmActivity.this)
                            .setCall(ApiClient.getRetrofit().create(PayApi.class).changePay(payBody))
                            .showLoading()
                            .build()
                            .execute(new ApiCallback<Object>() {
                                @Override
                                public void onSuccess(Object o) {
                                    PaySuccessActivity.start(OrderConfirmActivity.this, order.getTradeNumber());
                                    finish();
                                }

                                @Override
                                public void onError(ErrorBody errorBody) {
                                }
                            });
                }
            });
            dialog.show();
        }else {
            // Any positive total goes through PayDialog, which also receives whether the order
            // type is "5".
            new PayDialog(this, payBody,
                    order.getOrderType().equals("5")).show();
        }
    }

    /**
     * Only a non-empty remark is sent, and its result is ignored either way.
     */
    private void saveRemark(){
        if (order != null){
            if (!TextUtils.isEmpty(editRemark.getText().toString())){
                MessageBody body = new MessageBody(editRemark.getText().toString());
                ApiRequest<Object> apiRequest = new ApiRequest<Object>(this, ApiClient.getRetrofit()
                        .create(OrderApi.class)
                        .editMessage(order.getTradeNumber(), body));
                apiRequest.execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {

                    }
                });
            }
        }
    }

    /**
     * Closes this screen after opening the success screen, so going back does not return to a paid
     * order.
     */
    private void goToPaySuccess(){
        if (order != null){
            PaySuccessActivity.start(this, order.getTradeNumber());
            finish();
        }
    }

    private void reloadOrder(){
        loadOrder();
    }

    /**
     * Only RESULT_OK with data is handled. The address picker returns a Serializable under
     * "key_address"; a payment result of "success" goes to the success screen, "cancel" reloads
     * the order, and any other value is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null){
            if (requestCode == REQUEST_CODE_SELECT_ADDRESS){
                Address address = (Address) intent.getSerializableExtra("key_address");
                changeAddress(address);
            }else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT){
                String result = intent.getExtras().getString("pay_result");
                if ("success".equals(result)){
                    goToPaySuccess();
                }else if("cancel".equals(result)){
                    reloadOrder();
                }
            }
        }
    }

    /**
     * Clicks do nothing until the order has loaded. Both address views open the same picker; the
     * coupon row opens a web page, and the chosen coupon comes back as a SELECT_ORDER_COUPON
     * event.
     */
    @OnClick({R.id.ll_address,R.id.root, R.id.pay, R.id.rl_coupon})
    public void onClick(View view){
        if (order == null){
            return;
        }
        switch (view.getId()){
            case R.id.ll_address:
            case R.id.root:
                AddressActivity.startForResult(this, REQUEST_CODE_SELECT_ADDRESS);
                break;
            case R.id.rl_coupon:
                H5Links.openEntryPage(this);
                break;
            case R.id.pay:
                submitPay();
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: the content view must exist before binding, the bus is registered before
     * any request so no result event is missed, and the intent is read before loadOrder needs
     * tradeNumber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        readIntent();
        initData();
        initViews();
        loadOrder();
    }

    /**
     * Balances the register in onCreate, so events stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * PAY_SUCCESS and PAY_CANCEL mirror the payment branch of onActivityResult.
     * SELECT_ORDER_COUPON carries a PayBody whose coupon id and price update both the calculator
     * and the activity, followed by a refresh of the coupon label, the usable balance and the
     * total.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event){
        if ("PAY_SUCCESS".equals(event.getType())){
            goToPaySuccess();
        }else if ("PAY_CANCEL".equals(event.getType())){
            reloadOrder();
        }else if ("SELECT_ORDER_COUPON".equals(event.getType())){
            PayBody payBody = (PayBody) event.getPayload();
            calculator.setCoupon(payBody.getCouponPrice(), payBody.getCouponId());
            couponId = payBody.getCouponId();
            tvCoupon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvCoupon.setText(getString(R.string.select_coupon_use_s, MoneyFormatter.format(calculator.couponPriceValue())));
            tvDelChange.setText(getString(R.string.del_change_fee_s, MoneyFormatter.format(calculator.changeFee())));
            tvRealPay.setText(getString(R.string.price_s, MoneyFormatter.format(calculator.realFee(checkboxChange.isCheck()))));
        }
    }

    /**
     * Keeps the order, its reduction info and the selected coupon together. When the order has pay
     * parameters it returns the server's figures; otherwise it computes amounts locally from the
     * total, reduction, coupon and balance.
     */
    private class PriceCalculator {
        private Order order;
        private OrderReduction reduction;

        /**
         * Copies the activity's coupon id at creation; setCoupon replaces it.
         */
        private String couponId = OrderConfirmActivity.this.couponId;
        private double couponPrice = 0.0;


        public PriceCalculator(Order order, OrderReduction reduction){
            this.order = order;
            this.reduction = reduction;
        }

        /**
         * The price string is parsed with parseDouble, so non-numeric text throws
         * NumberFormatException.
         */
        private void setCoupon(String couponPrice, String couponId){
            this.couponId = couponId;
            this.couponPrice = Double.parseDouble(couponPrice);
        }

        /**
         * Example: total 50, reduction 5, coupon 10 and a checked balance of 20 gives 50 - 5 - 10
         * - 20 = 15.
         */
        private double realFee(boolean checked){
            double price;
            if (order.isHavePayParam()){
                price = order.getRealFee();
            }else {
                price = DecimalMath.subtract(
                        order.getTotalFee(),
                        reductionPrice(),
                        couponPriceValue(),
                        changeFeeIfChecked(checked)
                );
                // Written as not-greater-than-zero, so a negative result and NaN both become 0.0.
                if (!(price > 0)){
                    price = 0.0;
                }
            }
            return price;
        }

        /**
         * Only the exact string "1" counts; any other value, including null, means no reduction.
         */
        private boolean hasReduction(){
            return "1".equals(reduction.getHaveReduction());
        }

        private boolean hasCoupon(){
            return "1".equals(reduction.getHaveCoupon());
        }

        private double reductionPrice(){
            if (hasReduction()){
                return reduction.getReductionPrice();
            }
            return 0.0;
        }

        /**
         * In pay-parameter mode the server price is divided by 100, so 500 becomes 5.0; otherwise
         * it returns the price from the last setCoupon, or 0.0 before one.
         */
        private double couponPriceValue(){
            if (hasCoupon()){
                if (order.isHavePayParam()) {
                    return DecimalMath.divide(reduction.getCouponPrice(), 100.0);
                }
                return couponPrice;
            }
            return 0.0;
        }

        /**
         * The usable balance is capped at what is still owed. Example: total 50, reduction 5,
         * coupon 10 leaves 35; a balance of 20 gives 20, a balance of 60 gives 35, and nothing
         * owed gives 0.0.
         */
        private double changeFee(){
            if (order.isHavePayParam()){
                return order.getChangeFee();
            }else {
                double totalFee = DecimalMath.subtract(order.getTotalFee(), reductionPrice(), couponPriceValue());
                if (totalFee > 0){
                    if (order.getMyTotalChange() <= totalFee){
                        return order.getMyTotalChange();
                    }else{
                        return totalFee;
                    }
                }
                return 0.0;
            }
        }

        /**
         * Lets callers pass the checkbox state directly, so an unchecked box uses no balance.
         */
        private double changeFeeIfChecked(boolean checked){
            return checked ? changeFee() : 0.0;
        }
    }
}
