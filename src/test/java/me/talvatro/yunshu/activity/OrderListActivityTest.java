/*
 * Exercises the order list screen, a pager of five status tabs whose pages are order list
 * fragments found by their list-type argument. One test builds two paid orders and ten unpaid
 * ones. It then checks paging in the all tab, each tab's selection colour and rows, the empty
 * state, and opening the detail or confirm screens. It also closes two unpaid orders with
 * overlapping requests. The other test destroys the screen while a refused request is still out.
 * Tab index and list type differ: tabs 0 to 4 show types 100, 0, 1, 2 and 3.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.tapButton;
import static me.talvatro.yunshu.testing.Screens.pullUp;
import static me.talvatro.yunshu.testing.Screens.row;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.ShopRequests.buildOrder;
import static me.talvatro.yunshu.testing.ShopRequests.payFromBalance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.OrderListFragment;
import me.talvatro.yunshu.testing.BackendTest;

/** J26: the order list's five status tabs, paging, closing an unpaid order, rows to confirm or detail. */
public class OrderListActivityTest extends BackendTest {

    /**
     * Tab header views in pager order, so TABS[i] is the header of pager item i; assertTab relies
     * on this.
     */
    private static final int[] TABS = {R.id.all, R.id.wait_confirm, R.id.wait_send, R.id.in_transport, R.id.completed};

    private OrderListActivity screen;

    /** The page of the tab showing orders of that type (100 = all). */
    private View page(int type) {
        // Searches the attached fragments instead of the pager, because a tab's pager position
        // does not equal its type; a missing type fails the test instead of returning null.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment && f.getArguments().getInt("extra_list_type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    private PullToRefreshListView list(int type) {
        return (PullToRefreshListView) page(type).findViewById(R.id.ptr_lv);
    }

    /**
     * The pager must be on the selected item, and only that header is blue while the other four
     * are deep grey.
     */
    private void assertTab(int selected) {
        assertEquals(selected, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        for (int i = 0; i < TABS.length; i++) {
            int colour = screen.getResources().getColor(i == selected ? R.color.text_blue : R.color.text_deep_gray);
            assertEquals("tab " + i, colour, ((TextView) screen.findViewById(TABS[i])).getCurrentTextColor());
        }
    }

    @Test
    public void tabsPageCloseAndOpenOrders() throws Exception {
        signIn("100.00", 0);
        String toSend = buildOrder("bookOnly", "1010", null, null);
        payFromBalance(toSend);
        String inTransport = buildOrder("bookOnly", "1011", null, null);
        payFromBalance(inTransport);
        server.ship(inTransport, "顺丰速运", "SF1000", "已揽件");
        // Ten unpaid orders are built last, so they are the newest and fill the first page.
        String[] unpaid = new String[10];
        for (int i = 0; i < unpaid.length; i++) {
            unpaid[i] = buildOrder("bookOnly", "1001", null, null);
        }

        Intent intent = new Intent(context, OrderListActivity.class).putExtra("extra_position", 0);
        screen = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        assertTab(0);
        PullToRefreshListView all = list(100);
        ListView rows = all.getRefreshableView();
        // In these lists row 0 holds no order, so order rows start at 1 and counts are orders plus
        // one. A count of 11 means the first page holds 10 orders, all unpaid. Pulling up fetches
        // the other two for a count of 13, with the in-transport order ahead of the earlier-built
        // order awaiting shipment.
        waitFor(() -> rows.getAdapter().getCount() == 11);
        pullUp(all);
        waitFor(() -> rows.getAdapter().getCount() == 13);
        assertEquals("运输中", text(row(rows, 11).findViewById(R.id.tv_order_status)));
        assertEquals("待发货", text(row(rows, 12).findViewById(R.id.tv_order_status)));

        tap(screen.findViewById(R.id.wait_send));
        assertTab(2);
        ListView toSendRows = list(1).getRefreshableView();
        waitFor(() -> toSendRows.getAdapter().getCount() == 2);
        View paid = row(toSendRows, 1);
        assertEquals("订单编号：" + toSend, text(paid.findViewById(R.id.tv_trade_number)));
        // On a paid order the action button reads as parcel tracking, yet tapping it opens the
        // order detail screen with the trade number.
        assertEquals("查看物流", text(paid.findViewById(R.id.detail)));
        assertEquals("共1件商品", text(paid.findViewById(R.id.tv_num)));
        assertEquals("¥14.00", text(paid.findViewById(R.id.tv_total_price)));
        tap(paid.findViewById(R.id.detail));
        assertEquals(toSend, started(screen, OrderDetailActivity.class).getStringExtra("extra_trade_number"));

        tap(screen.findViewById(R.id.in_transport));
        assertTab(3);
        ListView transportRows = list(2).getRefreshableView();
        waitFor(() -> transportRows.getAdapter().getCount() == 2);
        assertEquals("订单编号：" + inTransport, text(row(transportRows, 1).findViewById(R.id.tv_trade_number)));
        tap(screen.findViewById(R.id.completed));
        assertTab(4);
        // The completed tab has no orders, so its state view must become visible with the empty
        // text.
        View empty = page(3).findViewById(R.id.stateview);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", text(empty.findViewById(R.id.tv_empty)));

        tap(screen.findViewById(R.id.wait_confirm));
        assertTab(1);
        ListView unpaidRows = list(0).getRefreshableView();
        waitFor(() -> unpaidRows.getAdapter().getCount() == 11);
        // Row 1 is the newest unpaid order, unpaid[9]; its pay action must open the confirm screen
        // with the timer extra set.
        View newest = row(unpaidRows, 1);
        assertEquals("立即支付", text(newest.findViewById(R.id.detail)));
        tap(newest.findViewById(R.id.detail));
        Intent confirm = started(screen, OrderConfirmActivity.class);
        assertEquals(unpaid[9], confirm.getStringExtra("extra_trade_number"));
        assertTrue(confirm.getBooleanExtra("extra_show_timer", false));

        // This row is taken before the first close, so it belongs to unpaid[8], and its close is
        // asked while the first close is still in flight.
        View next = row(unpaidRows, 2);
        tap(newest.findViewById(R.id.close));
        tapButton("确定");
        // the next order's close is asked before the first one is answered
        next.findViewById(R.id.close).performClick();
        // The first answer removes one row and the server records -4 for unpaid[9]. The second
        // confirm dialog is still waiting; confirming it removes unpaid[8] and leaves unpaid[7] at
        // the top.
        waitFor(() -> unpaidRows.getAdapter().getCount() == 10);
        assertEquals("已取消", lastToast());
        assertEquals(-4, server.orderStatus(unpaid[9]));
        assertEquals("订单编号：" + unpaid[8], text(row(unpaidRows, 1).findViewById(R.id.tv_trade_number)));
        tapButton("确定");
        waitFor(() -> unpaidRows.getAdapter().getCount() == 9);
        assertEquals(-4, server.orderStatus(unpaid[8]));
        assertEquals("订单编号：" + unpaid[7], text(row(unpaidRows, 1).findViewById(R.id.tv_trade_number)));
    }

    /** A refusal (here: no session) that arrives after the screen is gone is dropped. */
    @Test
    public void aRefusalAfterLeavingCrashesNothing() throws Exception {
        // The screen is built, paused, stopped and destroyed inside withApi, so the answer to its
        // request can only meet a destroyed screen; the test passes as long as finishRequests
        // throws nothing.
        withApi(server.baseUrl(), true, () -> Robolectric.buildActivity(OrderListActivity.class,
                new Intent(context, OrderListActivity.class).putExtra("extra_position", 0)).setup().pause().stop().destroy());
        finishRequests();
    }
}
