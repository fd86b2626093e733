/*
 * Exercises the shopping cart against the test backend. Each test signs in, seeds the server's
 * cart through addToCart, and opens the cart screen or the main screen's cart tab. It then drives
 * selection, quantity edits, deletes and checkout by tapping views. The screen and rows fields are
 * set by open or by the test itself and are read by line, shown and checkout, so they must be set
 * first. Results are checked on screen through text and on the server through cartLines,
 * orderDetail and orderStatus, and waitFor polls until asynchronous loads reach the list's
 * adapter.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.fragment;
import static me.talvatro.yunshu.testing.Screens.row;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.tapText;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.waitForStarted;
import static me.talvatro.yunshu.testing.ShopRequests.addToCart;
import static me.talvatro.yunshu.testing.ShopRequests.cartLines;
import static me.talvatro.yunshu.testing.ShopRequests.orderDetail;
import static me.talvatro.yunshu.testing.ShopRequests.removeFromCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gc.materialdesign.views.CheckBox;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.ShoppingActions;
import me.talvatro.yunshu.fragment.main.ShoppingCartFragment;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.testing.BackendTest;

/** J22: the cart (ShoppingCartActivity and the main screen's tab) and the rules of its checkout. */
public class ShoppingCartTest extends BackendTest {

    /**
     * The cart screen under test; set by open or directly by a test before any helper reads it.
     */
    private ShoppingCartActivity screen;
    /**
     * Inner list of the pull-to-refresh view; its adapter count includes one header row, so n
     * lines give n + 1.
     */
    private ListView rows;

    /** Opens the cart screen and waits until it lists n lines (plus the list's header row). */
    private void open(int n) {
        screen = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        rows = ((PullToRefreshListView) screen.findViewById(R.id.ptr_lv)).getRefreshableView();
        // Waits on the adapter count because lines arrive only after the server answers.
        waitFor(() -> rows.getAdapter().getCount() == n + 1);
    }

    /** Line i (0 = newest) as the list shows it now. */
    private View line(int i) {
        // Runs pending main-looper work so the list has laid out any change before a child is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return rows.getChildAt(i + 1 - rows.getFirstVisiblePosition());
    }

    private String shown(int id) {
        return text(screen.findViewById(id));
    }

    private void checkout() {
        tap(screen.findViewById(R.id.buy));
    }

    /** Waits for the delayed opening of the confirm screen after an order; its trade number. */
    private String confirmOpened() {
        // The trade number is what later asserts use to look the order up on the server.
        return waitForStarted(screen, OrderConfirmActivity.class).getStringExtra("extra_trade_number");
    }

    @Test
    public void selectChangeDeleteAndCheckOut() throws Exception {
        signIn();
        addToCart("0", 1010, "0", 1);
        addToCart("0", 1012, "0", 1);
        addToCart("1", 504, "5041", 1);
        open(3);
        assertEquals("中性笔套装", text(line(0).findViewById(R.id.tv_name)));

        tap(screen.findViewById(R.id.checkbox_all));
        assertEquals("¥27.80", shown(R.id.tv_money_all));
        assertEquals("已选3件", shown(R.id.tv_num_all));
        tap(line(2).findViewById(R.id.checkbox));
        assertEquals("¥19.80", shown(R.id.tv_money_all));
        assertEquals("已选2件", shown(R.id.tv_num_all));
        assertFalse(((CheckBox) screen.findViewById(R.id.checkbox_all)).isCheck());

        View goods = line(0);
        // Edit mode exposes the add_sub stepper, whose + button is found by its tag; the test taps
        // 完成 before waiting for the new total.
        tapText(goods, "| 编辑");
        tap(goods.findViewById(R.id.add_sub).findViewWithTag("+"));
        tapText(goods, "完成");
        waitFor(() -> "¥29.70".equals(shown(R.id.tv_money_all)));
        assertEquals("x2", text(goods.findViewById(R.id.tv_num)));
        assertEquals(2, cartLines().get(0).getNumber());

        tap(line(1).findViewById(R.id.rl_del));
        waitFor(() -> rows.getAdapter().getCount() == 3);
        assertEquals("¥19.80", shown(R.id.tv_money_all));
        List<Cart> left = cartLines();
        assertEquals(2, left.size());
        // Server index 1 is the oldest line left, item 1010, the one unticked earlier.
        assertEquals(1010, left.get(1).getRelationId());

        checkout();
        String tradeNo = confirmOpened();
        assertEquals(0, server.orderStatus(tradeNo));
        assertEquals("2", orderDetail(tradeNo).getNumbers());
        // After checkout the list reloads to the header plus the unselected line.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("考研政治核心考点", text(line(0).findViewById(R.id.tv_name)));
        assertEquals(1, cartLines().size());
    }

    /** The main screen's cart tab hears the same delete; the line goes from both lists, with no error. */
    @Test
    public void deleteWithTheMainTabAliveLeavesBothListsRight() throws Exception {
        signIn();
        addToCart("0", 1010, "0", 1);
        addToCart("0", 1012, "0", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = fragment(main, ShoppingCartFragment.class).getView();
        ListView tabRows = ((PullToRefreshListView) tab.findViewById(R.id.ptr_lv)).getRefreshableView();
        open(2);
        // Both lists must hold their two lines before the delete, or the later wait could pass
        // before either had loaded.
        waitFor(() -> tabRows.getAdapter().getCount() == 3);

        tap(line(0).findViewById(R.id.rl_del));
        waitFor(() -> rows.getAdapter().getCount() == 2 && tabRows.getAdapter().getCount() == 2);
        // The last toast must not be the missing-line message, and the server must hold exactly
        // one line.
        assertNotEquals("购物车商品不存在", lastToast());
        assertEquals(1, cartLines().size());
    }

    /** Recreated, the screen shows one cart with its back button; left before a delete is answered, it crashes nothing. */
    @Test
    public void recreatedScreenHasOneCartAndALateDeleteAnswerIsDropped() throws Exception {
        signIn();
        addToCart("0", 1010, "0", 1);
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        // recreate rebuilds the activity as a configuration change would; the content container
        // must then hold a single child and the back button must be visible.
        controller.recreate();
        screen = controller.get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.content)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_back).getVisibility());
        rows = ((PullToRefreshListView) screen.findViewById(R.id.ptr_lv)).getRefreshableView();
        waitFor(() -> rows.getAdapter().getCount() == 2);

        // The delete is tapped and the activity destroyed inside the same block, so its answer
        // comes back after the screen is gone.
        withApi(server.baseUrl(), true, () -> {
            tap(line(0).findViewById(R.id.rl_del));
            controller.pause().stop().destroy();
        });
        // The server still carries out the delete; the test needs only that the late answer
        // crashes nothing.
        waitFor(() -> cartLines().isEmpty());
        finishRequests();
    }

    /** More than 6 books in one checkout is refused on the spot; 6 go through. */
    @Test
    public void checkoutTakesAtMostSixBooks() throws Exception {
        signIn();
        // Seven distinct ids, one of each, so select-all yields seven books, one over the limit.
        for (int id : new int[]{1001, 1002, 1003, 1005, 1006, 1007, 1009}) {
            addToCart("0", id, "0", 1);
        }
        open(7);
        tap(screen.findViewById(R.id.checkbox_all));
        checkout();
        assertEquals("每次最多领取6本书", lastToast());
        // Two seconds of looper time covers the confirm screen's delayed opening, so a null next
        // activity means no order was placed; the cart keeps all seven.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(7, cartLines().size());

        // Unticking the newest line leaves six selected, which passes; those six leave the cart
        // and one line remains.
        tap(line(0).findViewById(R.id.checkbox));
        checkout();
        String tradeNo = confirmOpened();
        assertEquals(6, orderDetail(tradeNo).getBooks().getNumber());
        assertEquals(1, cartLines().size());
    }

    /** A line gone from the server (406) makes the app reload the cart instead of ordering. */
    @Test
    public void staleLineReloadsTheCart() throws Exception {
        signIn();
        addToCart("0", 1010, "0", 1);
        addToCart("0", 1012, "0", 1);
        open(2);
        tap(screen.findViewById(R.id.checkbox_all));
        // The first server line is removed without the screen knowing, so the screen still offers
        // it for checkout.
        removeFromCart(cartLines().get(0).getId());

        checkout();
        // A count of 2 is the header plus the one surviving line, showing the screen reloaded
        // instead of ordering.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("购物车商品已失效，请刷新", lastToast());
        assertEquals("考研政治核心考点", text(line(0).findViewById(R.id.tv_name)));
        // Idles long enough for any delayed opening, so a null next activity shows no order screen
        // was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The main screen's cart tab: signed out it offers login; after login an empty cart offers
     * browsing; a book added elsewhere then shows in it.
     */
    @Test
    public void tabShowsSignedOutThenEmptyPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = fragment(main, ShoppingCartFragment.class).getView();
        View page = tab.findViewById(R.id.stateview);
        // Idles so the signed-out state page is drawn before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登录", text(page.findViewById(R.id.tv_empty)));
        tapText(page, "登录");
        started(main, LoginActivity.class);

        // Signing in after the main screen is up makes the tab react to the login instead of
        // starting signed in.
        signIn();
        // while the cart loads the state page is taken away (state 0), and tv_empty with it
        waitFor(() -> page.findViewById(R.id.tv_empty) != null && "购物车是空的".equals(text(page, R.id.tv_empty)));
        tapText(page, "随便逛逛");
        // The -1 default tells a missing extra apart from tab 0.
        assertEquals(0, started(main, MainActivity.class).getIntExtra("extra_to_tab", -1));

        // The book is added from outside the tab; its list then shows the header plus that line as
        // row 1.
        ShoppingActions.buyNow(main, 1010);
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.ptr_lv)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("考研政治核心考点", text(row(list, 1).findViewById(R.id.tv_name)));
    }
}
