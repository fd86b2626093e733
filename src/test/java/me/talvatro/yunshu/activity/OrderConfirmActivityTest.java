/*
 * Drives OrderConfirmActivity against the test backend. Orders are built through ShopRequests and
 * the screen is opened on one trade number. Child screens it starts are built by hand, and their
 * results are fed back through receiveResult. The confirm field holds the screen under test and
 * each open call replaces it. started, answer and giveBack make the round trip for screens started
 * for a result, while moveOrderTo changes the server's copy so a reload shows up as a new receiver
 * name.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.tapButton;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.tapRow;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.ShopRequests.addAddress;
import static me.talvatro.yunshu.testing.ShopRequests.addToCart;
import static me.talvatro.yunshu.testing.ShopRequests.addresses;
import static me.talvatro.yunshu.testing.ShopRequests.buildCartOrder;
import static me.talvatro.yunshu.testing.ShopRequests.buildOrder;
import static me.talvatro.yunshu.testing.ShopRequests.orderDetail;
import static me.talvatro.yunshu.testing.ShopRequests.setOrderAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pingplusplus.android.StandInPaymentActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.wxapi.WXPayEntryActivity;

/** J23 and J24: the confirm screen (address, items, totals, coupon, balance, remark, countdown) and paying. */
public class OrderConfirmActivityTest extends BackendTest {

    private OrderConfirmActivity confirm;

    private void open(String tradeNo, boolean showTimer) {
        Intent intent = new Intent(context, OrderConfirmActivity.class)
                .putExtra("extra_trade_number", tradeNo).putExtra("extra_show_timer", showTimer);
        confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // one of the two address blocks shows once the order and its reduction are in
        waitFor(() -> visible(R.id.ll_address) || visible(R.id.root));
    }

    private String shown(int id) {
        return text(confirm.findViewById(id));
    }

    private boolean visible(int id) {
        return confirm.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits until the screen has started an activity of that type; its intent (taken off both records). */
    private Intent started(Class<?> type) {
        // Uses peek so nothing is consumed while the screen's start is still pending, and compares
        // class names because only the component is known.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(confirm).peekNextStartedActivity().getComponent().getClassName()));
        // A for-result start is recorded in both of the shadow's queues; popping both stops the
        // next started call from seeing this intent again.
        shadowOf(confirm).getNextStartedActivityForResult();
        return shadowOf(confirm).getNextStartedActivity();
    }

    /** Starts the activity the screen asked for, which then answers. */
    private <T extends Activity> T answer(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private void giveBack(Activity from) {
        // Passes the child's own intent as the request so the request code matches, together with
        // the result code and data the child set.
        shadowOf(confirm).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The order's coupon page (H5) was opened with this intent: the user picks a coupon there. */
    private void chooseCoupon(Intent page, int couponId, String price) {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        // The H5 page hands the choice back by navigating to this app URL, and calling
        // shouldOverrideUrlLoading replays that navigation.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "cloudbook://app/cartPage_orderConfirm.html?couponid=" + couponId + "&price=" + price);
        // Runs the work the screen posted to the main looper, so the coupon and totals are updated
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps pay and, in the pay dialog, that channel's row. */
    private void payWith(int channel) {
        tap(confirm.findViewById(R.id.pay));
        tap(ShadowDialog.getLatestDialog().findViewById(channel));
    }

    /** The receiver as the server now holds it changes, so a reload of the order shows it. */
    private void moveOrderTo(String tradeNo, String receiver) {
        // Every address with that receiver name is applied; the assertion then checks that the
        // server reports that name.
        for (Address a : addresses()) {
            if (receiver.equals(a.getConsignee_name())) {
                setOrderAddress(tradeNo, a.getUser_consignee_id());
            }
        }
        assertEquals(receiver, orderDetail(tradeNo).getName());
    }

    /** Signs in with 3.00 of balance and a 5.00 coupon, adds 张三 (the default) and 李四; the user id. */
    private String signInWithTwoAddresses() {
        // Balance 3.00, no points and one 5.00 coupon; 张三 is added first and marked default, so a
        // new order opens with that address.
        String user = signIn("3.00", 0, "5.00").getUser_id();
        addAddress("张三", "13800001111", 101, "浙江大学", 1011, "紫金港校区", "蓝田1舍101", true);
        addAddress("李四", "13800002222", 102, "浙江工业大学", 1021, "朝晖校区", "2号楼303", false);
        return user;
    }

    @Test
    public void confirmShowsTheOrderAndTakesAddressCouponBalanceAndRemark() throws Exception {
        String user = signInWithTwoAddresses();
        String tradeNo = buildOrder("onlyGoods", "502", "5021", "1");
        open(tradeNo, true);

        assertEquals("张三", shown(R.id.tv_name));
        assertEquals("浙江大学紫金港校区蓝田1舍101", shown(R.id.tv_address));
        assertFalse(visible(R.id.ll_book));
        assertEquals(1, ((ListView) confirm.findViewById(R.id.listview_goods)).getAdapter().getCount());
        // The 39.00 of goods reaches the 30.00 threshold, so the 8.00 express fee is not added and
        // 39.00 is due until the balance is ticked.
        assertEquals("¥39.00", shown(R.id.tv_goods_totalFee));
        assertEquals("¥8.00", shown(R.id.tv_goods_expressPrice));
        assertEquals("共1件", shown(R.id.tv_goods_num));
        assertEquals("商品满30元免运费", shown(R.id.tv_reduce_desc));
        assertEquals("1张可用", shown(R.id.tv_coupon));
        assertEquals("零钱余额 ¥3.00", shown(R.id.tv_total_change_fee));
        assertEquals("零钱抵扣 -¥3.00", shown(R.id.tv_del_change));
        assertEquals("¥39.00", shown(R.id.tv_real_pay));
        // Opened with showTimer true, so the countdown shows minutes in the twenties or thirties.
        assertTrue(shown(R.id.countdownview).matches("剩余 [23]\\d分\\d\\d秒"));

        tap(confirm.findViewById(R.id.checkbox_change));
        // Ticking the balance takes all 3.00 of it: 39.00 - 3.00 = 36.00.
        assertEquals("¥36.00", shown(R.id.tv_real_pay));

        tap(confirm.findViewById(R.id.ll_address));
        AddressActivity addresses = answer(AddressActivity.class);
        ListView rows = ((PullToRefreshListView) addresses.findViewById(R.id.ptr_lv)).getRefreshableView();
        // The count includes the list header, so position 2 is the second address, 李四.
        waitFor(() -> rows.getAdapter().getCount() == 3);
        tapRow(rows, 2);
        giveBack(addresses);
        waitFor(() -> "李四".equals(shown(R.id.tv_name)));
        assertEquals("浙江工业大学朝晖校区2号楼303", shown(R.id.tv_address));
        // Choosing the address also updates the server's order, not only the screen.
        assertEquals("李四", orderDetail(tradeNo).getName());

        tap(confirm.findViewById(R.id.rl_coupon));
        chooseCoupon(started(WebViewActivity.class), server.unusedCouponIds(user).get(0), "5.00");
        assertEquals("已优惠 ¥5.00", shown(R.id.tv_coupon));
        // 36.00 - 5.00 for the coupon = 31.00.
        assertEquals("¥31.00", shown(R.id.tv_real_pay));

        ((EditText) confirm.findViewById(R.id.edit_remark)).setText("放门卫室");
        tap(confirm.findViewById(R.id.pay));
        // Tapping pay sends the remark to the server before the pay dialog appears; the dialog is
        // then closed unpaid.
        waitFor(() -> "放门卫室".equals(orderDetail(tradeNo).getMessage()));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.close));

        // Advancing the main looper 30 minutes runs the countdown to its end, which disables pay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("已超时", shown(R.id.countdownview));
        assertFalse(confirm.findViewById(R.id.pay).isEnabled());
    }

    /** Alipay (Ping++ answers "cancel"), WeChat and stages end unpaid; each time the order reloads. */
    @Test
    public void channelsLeaveTheOrderUnpaidAndReloadIt() throws Exception {
        String user = signInWithTwoAddresses();
        String tradeNo = buildOrder("onlyGoods", "502", "5021", "1");
        open(tradeNo, false);
        tap(confirm.findViewById(R.id.checkbox_change));
        tap(confirm.findViewById(R.id.rl_coupon));
        chooseCoupon(started(WebViewActivity.class), server.unusedCouponIds(user).get(0), "5.00");
        assertEquals("¥31.00", shown(R.id.tv_real_pay));

        payWith(R.id.rl_alipay);
        StandInPaymentActivity alipay = answer(StandInPaymentActivity.class);
        // Changing the server's receiver before the result arrives makes the reload show up as the
        // new name.
        moveOrderTo(tradeNo, "李四");
        giveBack(alipay);
        waitFor(() -> "李四".equals(shown(R.id.tv_name)));
        assertEquals(0, server.orderStatus(tradeNo));
        // After the unpaid attempt the balance box is hidden, but the 3.00 deduction and the 5.00
        // coupon stay, so 31.00 is still due.
        assertFalse(visible(R.id.checkbox_change));
        assertEquals("零钱抵扣 -¥3.00", shown(R.id.tv_del_change));
        assertEquals("已优惠 ¥5.00", shown(R.id.tv_coupon));
        assertEquals("¥31.00", shown(R.id.tv_real_pay));

        payWith(R.id.rl_wechatpay);
        Intent weChat = started(WXPayEntryActivity.class);
        moveOrderTo(tradeNo, "张三");
        // Building the pay entry activity with the started intent delivers its result; the screen
        // reloads and shows 张三 again.
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup();
        waitFor(() -> "张三".equals(shown(R.id.tv_name)));
        assertEquals(0, server.orderStatus(tradeNo));

        String course = buildOrder("course", "701", null, null);
        open(course, false);
        // A fresh course order opens with the balance box shown.
        assertTrue(visible(R.id.checkbox_change));
        payWith(R.id.rl_stages);
        // the wallet answers at once; the reloaded order has pay parameters, so the balance box goes
        waitFor(() -> !visible(R.id.checkbox_change));
        assertEquals(0, server.orderStatus(course));
    }

    /** A WeChat payment the channel reports paid (the test's own call) reaches the success page. */
    @Test
    public void weChatPaidReachesPaySuccess() throws Exception {
        signIn();
        String tradeNo = buildOrder("bookOnly", "1010", null, null);
        open(tradeNo, false);
        // Result 0 makes the pay entry report success; the order is marked paid on the server
        // first, so the screen's check finds status 1.
        WXAPIFactory.setPayResultForTest(0);
        payWith(R.id.rl_wechatpay);
        Intent weChat = started(WXPayEntryActivity.class);
        server.markPaid(tradeNo);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup();

        // Success opens PaySuccessActivity for this trade number and finishes the confirm screen.
        Intent success = started(PaySuccessActivity.class);
        assertEquals(tradeNo, success.getStringExtra("extra_trade_number"));
        assertTrue(confirm.isFinishing());
        assertEquals(1, server.orderStatus(tradeNo));
    }

    /**
     * Nothing left after reduction, coupon and balance: the balance part goes to changePay/success
     * in whole cents (41.90 - 6.00 - 3.20 = 32.70, "3270"); the server takes it, the success page
     * opens.
     */
    @Test
    public void nothingLeftToPayPaysInCentsAndOpensPaySuccess() throws Exception {
        String user = signIn("50.00", 0, "3.20").getUser_id();
        for (int book : new int[]{1010, 1011, 1012, 1013}) {
            addToCart("0", book, "0", 1);
        }
        String tradeNo = buildCartOrder();
        open(tradeNo, false);
        // 35.90 of books plus 6.00 express is 41.90; since the books pass 30, the 6.00 is taken
        // off as the reduction.
        assertEquals("¥35.90", shown(R.id.tv_book_totalFee));
        assertEquals("¥6.00", shown(R.id.tv_book_expressPrice));
        assertEquals("商品满30元免运费", shown(R.id.tv_reduce_desc));
        tap(confirm.findViewById(R.id.rl_coupon));
        chooseCoupon(started(WebViewActivity.class), server.unusedCouponIds(user).get(0), "3.20");
        tap(confirm.findViewById(R.id.checkbox_change));
        // The 50.00 balance covers the whole remainder, so the deduction equals it and nothing is
        // left to pay.
        assertEquals("零钱抵扣 -¥32.70", shown(R.id.tv_del_change));
        assertEquals("¥0.00", shown(R.id.tv_real_pay));

        tap(confirm.findViewById(R.id.pay));
        // Confirming pays with the balance alone; no payment channel screen is started before the
        // success page.
        tapButton("确定");
        started(PaySuccessActivity.class);
        assertEquals(1, server.orderStatus(tradeNo));
        // 50.00 - 32.70 = 17.30 is left, and the 3.20 coupon is used up.
        assertEquals("17.30", server.user(user).get("change").getAsString());
        assertTrue(server.unusedCouponIds(user).isEmpty());
    }
}
