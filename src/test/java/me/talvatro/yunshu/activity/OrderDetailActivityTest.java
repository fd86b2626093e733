/*
 * Drives the order detail screen against the test backend. Orders are built, remarked, paid and
 * shipped through request helpers and server hooks, then the screen is opened on a trade number
 * and its views are read. The first test walks one shipped order through its fields, a book row,
 * the parcel-tracking screen with its dial intent, and a refund request. The second builds one
 * order per status and checks the status text, the refund button and the pay time for each. open
 * must run before shown or visible, because both read the screen field that open sets.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.tapButton;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.tapRow;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.texts;
import static me.talvatro.yunshu.testing.ShopRequests.addAddress;
import static me.talvatro.yunshu.testing.ShopRequests.addToCart;
import static me.talvatro.yunshu.testing.ShopRequests.buildCartOrder;
import static me.talvatro.yunshu.testing.ShopRequests.buildOrder;
import static me.talvatro.yunshu.testing.ShopRequests.closeOrder;
import static me.talvatro.yunshu.testing.ShopRequests.orderDetail;
import static me.talvatro.yunshu.testing.ShopRequests.payFromBalance;
import static me.talvatro.yunshu.testing.ShopRequests.remark;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;

/** J27: the order detail (status, address, items, totals, times, refund, books, parcel tracking). */
public class OrderDetailActivityTest extends BackendTest {

    /**
     * Set by open and read by shown and visible; each call to open replaces it.
     */
    private OrderDetailActivity screen;

    /**
     * Starts the screen with the trade number extra and blocks until the loaded detail shows that
     * number, since the trade number view ends with it only after the server's answer is bound;
     * assertions made earlier would read empty views.
     */
    private void open(String tradeNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class).putExtra("extra_trade_number", tradeNo);
        screen = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> shown(R.id.tv_trade_number).endsWith(tradeNo));
    }

    private String shown(int id) {
        return text(screen.findViewById(id));
    }

    private boolean visible(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheOrderTracksTheParcelAndRequestsARefund() throws Exception {
        signIn("50.00", 0);
        addAddress("张三", "13800001111", 101, "浙江大学", 1011, "紫金港校区", "蓝田1舍101", true);
        addToCart("0", 1010, "0", 1);
        addToCart("0", 1012, "0", 1);
        String tradeNo = buildCartOrder();
        remark(tradeNo, "放门卫室");
        payFromBalance(tradeNo);
        // The three tracking steps are given oldest first; the last-express line must show the
        // final one, and the parcel screen lists them newest first.
        server.ship(tradeNo, "顺丰速运", "SF1234567890", "已揽件", "到达杭州转运中心", "派送中");

        open(tradeNo);
        assertEquals("运输中", shown(R.id.tv_order_status));
        assertEquals("张三", shown(R.id.tv_name));
        assertEquals("浙江大学紫金港校区蓝田1舍101", shown(R.id.tv_address));
        ListView books = (ListView) screen.findViewById(R.id.listview_book);
        assertEquals(2, books.getAdapter().getCount());
        // The goods total of 17.90 plus the delivery fee of 6.00 gives the 23.90 asserted as total
        // pay; the paid amount is expected to read 0.00 for this order paid from balance.
        assertEquals("¥17.90", shown(R.id.tv_book_totalFee));
        assertEquals("¥6.00", shown(R.id.tv_book_expressPrice));
        assertEquals("共2件", shown(R.id.tv_books_num));
        assertFalse(visible(R.id.ll_goods));
        assertEquals("¥23.90", shown(R.id.tv_total_pay));
        assertEquals("¥0.00", shown(R.id.tv_real_pay));
        assertTrue(shown(R.id.tv_create_time).matches("下单时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(shown(R.id.tv_pay_time).matches("付款时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("备注：放门卫室", shown(R.id.tv_order_message));
        assertEquals("派送中", shown(R.id.tv_last_express));

        // Row 0 opens the book added to the cart second (1012), so rows do not follow the order in
        // which books were added.
        tapRow(books, 0);
        assertEquals(1012, started(screen, BookDetailActivity.class).getIntExtra("extra_id", 0));

        tap(screen.findViewById(R.id.ll_express));
        ExpressActivity parcel = openStarted(screen, ExpressActivity.class);
        waitFor(() -> "运单编号：SF1234567890".equals(text(parcel.findViewById(R.id.tv_express_no))));
        assertEquals("承运公司：顺丰速运", text(parcel.findViewById(R.id.tv_express_way)));
        assertEquals("95338", text(parcel.findViewById(R.id.tv_tel)));
        // The steps are checked by position: the last step given to ship must come before the
        // middle one, which must come before the first.
        List<String> steps = texts(parcel.findViewById(R.id.stepview));
        assertTrue(steps.toString(), steps.indexOf("派送中") < steps.indexOf("到达杭州转运中心"));
        assertTrue(steps.toString(), steps.indexOf("到达杭州转运中心") < steps.indexOf("已揽件"));
        // Tapping the phone number must start a dial intent carrying the number shown, not place a
        // call.
        tap(parcel.findViewById(R.id.tv_tel));
        Intent call = shadowOf(parcel).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:95338", call.getDataString());

        // The refund asks for confirmation first. Afterwards the status turns to the after-sale
        // text, the refund button hides, and the server holds status -2 for the order.
        tap(screen.findViewById(R.id.refund));
        tapButton("确定");
        waitFor(() -> "售后中".equals(shown(R.id.tv_order_status)));
        assertEquals("已申请", lastToast());
        assertFalse(visible(R.id.refund));
        assertEquals(-2, server.orderStatus(tradeNo));
    }

    /**
     * Each status the server reports reads the same on the detail screen; refunds only for 1-3;
     * an order never paid shows no pay time.
     */
    @Test
    public void statusTextsFollowTheServer() throws Exception {
        // Each order is built with the same single book, so any difference on screen comes from
        // what happens after building.
        signIn("100.00", 0);
        String overtime = buildOrder("bookOnly", "1001", null, null);
        // Moving the server clock 31 minutes forward before the other orders are built leaves only
        // this first unpaid order old enough to read as timed out in the table below.
        server.advanceClock(31 * 60 * 1000L);
        String toSend = buildOrder("bookOnly", "1001", null, null);
        payFromBalance(toSend);
        String done = buildOrder("bookOnly", "1001", null, null);
        payFromBalance(done);
        server.ship(done, "中通快递", "ZT1", "已揽件");
        server.complete(done);
        String refunded = buildOrder("bookOnly", "1001", null, null);
        payFromBalance(refunded);
        // The refunded order first goes through the screen's own refund request, and the test
        // waits for it, so server.refund acts on an order already in after-sale.
        open(refunded);
        tap(screen.findViewById(R.id.refund));
        tapButton("确定");
        waitFor(() -> "售后中".equals(shown(R.id.tv_order_status)));
        server.refund(refunded);
        String closed = buildOrder("bookOnly", "1001", null, null);
        closeOrder(closed);

        // Each row holds the trade number, the expected status text, whether the refund button
        // shows, and whether a pay time is filled in; the status must match both the screen and
        // the order detail request.
        for (List<Object> c : Arrays.asList(
                Arrays.<Object>asList(toSend, "待发货", true, true),
                Arrays.<Object>asList(done, "交易完成", true, true),
                Arrays.<Object>asList(refunded, "已退款", false, true),
                Arrays.<Object>asList(closed, "交易关闭", false, false),
                Arrays.<Object>asList(overtime, "已超时", false, false))) {
            String tradeNo = (String) c.get(0);
            open(tradeNo);
            assertEquals(c.get(1), shown(R.id.tv_order_status));
            assertEquals(c.get(1), orderDetail(tradeNo).getOrderDescribe());
            assertEquals(c.get(1) + " refund", c.get(2), visible(R.id.refund));
            // For an order that was never paid, the pay time view holds only its label with
            // nothing after it, and this counts as not paid.
            assertEquals(c.get(1) + " paid", c.get(3), !"付款时间：".equals(shown(R.id.tv_pay_time)));
        }
    }
}
