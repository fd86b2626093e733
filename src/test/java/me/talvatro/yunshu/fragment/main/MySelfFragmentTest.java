/*
 * Walks MainActivity's me tab from signed out to signed in against the test server. It first
 * creates a user with balance 25.50, 120 points and two coupons, then checks the guest summary and
 * that gated entries lead to login. It compares the you-may-like grid with the server's own
 * answer, then logs in through LoginActivity and checks that the summary fills in. Last, it taps
 * every entry in turn; tapEntry checks that each tap opened the expected screen and returns its
 * intent so the extras can be read.
 */
package me.talvatro.yunshu.fragment.main;

import static me.talvatro.yunshu.testing.Screens.meTab;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.activity.BookListActivity;
import me.talvatro.yunshu.activity.BrowserHistoryActivity;
import me.talvatro.yunshu.activity.LoginActivity;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.activity.MoneyActivity;
import me.talvatro.yunshu.activity.MoreActivity;
import me.talvatro.yunshu.activity.OrderListActivity;
import me.talvatro.yunshu.activity.ScoreActivity;
import me.talvatro.yunshu.activity.ServiceCenterActivity;
import me.talvatro.yunshu.activity.ShoppingCartActivity;
import me.talvatro.yunshu.activity.UserInfoActivity;
import me.talvatro.yunshu.activity.WebViewActivity;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.book.Books;
import me.talvatro.yunshu.model.user.User;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.testing.BackendTest;

/** J32: the me tab signed out and signed in, its "you may like" grid and every entry. */
public class MySelfFragmentTest extends BackendTest {

    /**
     * Both fields are set at the start of the test and read by shown and tapEntry.
     */
    private MainActivity main;
    private View me;

    private String shown(int id) {
        return text(me, id);
    }

    /** Taps an entry; returns the screen it opened. */
    private Intent tapEntry(int id, Class<? extends Activity> opens) {
        tap(me.findViewById(id));
        return started(main, opens);
    }

    @Test
    public void signedOutThenSignedInSummaryGridAndEntries() throws Exception {
        // Two coupon prices give two unused coupons, which the signed-in summary later shows as
        // "2张".
        String phone = newUser("25.50", 120, "5.00", "10.00");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        me = meTab(main);
        assertEquals("未登录", shown(R.id.tv_name));
        assertEquals("登录/注册", shown(R.id.account_arrow));
        // The three values are joined with spaces so that one assertion covers the guest balance,
        // coupons and points.
        assertEquals("0元 0张 0分", shown(R.id.tv_money) + " " + shown(R.id.tv_coupon) + " " + shown(R.id.tv_score));
        assertEquals(View.GONE, me.findViewById(R.id.tv_phone).getVisibility());
        // Signed out, the wish list entry is gated: it opens LoginActivity and toasts the login
        // prompt.
        tapEntry(R.id.rl_wish_list, LoginActivity.class);
        assertEquals("请先登录", lastToast());
        tapEntry(R.id.ll_coupon, LoginActivity.class);

        // The test asks the server directly for the same list, so the grid is compared with
        // whatever the server returns rather than with fixed titles.
        Books recommended = send(ApiClient.getRetrofit().create(Api.class).getRecommendList("2"));
        List<Book> liked = recommended.getBook();
        GridView grid = (GridView) me.findViewById(R.id.gridview);
        // The grid gets its adapter only once its own request answers, so the test waits for that
        // before counting cells.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(liked.size(), grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(liked.get(0).getTitle(), text(cell, R.id.tv_name));
        // The -1 default makes a missing id extra fail the comparison with the first book's id.
        cell.findViewById(R.id.root).performClick();
        assertEquals(liked.get(0).getId(), started(main, BookDetailActivity.class).getIntExtra("extra_id", -1));

        // Signed out, the account entry starts LoginActivity, and the test builds the login screen
        // from that intent, so it logs in as a user arriving from the tab would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tapEntry(R.id.rl_account_manage, LoginActivity.class)).setup().get();
        type(login, R.id.edit_account, phone);
        type(login, R.id.edit_password, PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // newPhone makes 11-digit numbers ("139" plus eight digits), so substring(7) is the last
        // four digits that follow the name prefix.
        waitFor(() -> shown(R.id.tv_name).equals("云书用户" + phone.substring(7)));
        // The coupon count is awaited on its own because it may be filled in after the name.
        waitFor(() -> shown(R.id.tv_coupon).equals("2张"));
        assertEquals(phone, shown(R.id.tv_phone));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_phone).getVisibility());
        assertEquals("25.50元", shown(R.id.tv_money));
        assertEquals("120分", shown(R.id.tv_score));
        assertEquals("账号管理", shown(R.id.account_arrow));

        // Signed in, the same account entry opens UserInfoActivity and passes the user as a
        // Serializable extra.
        User user = (User) tapEntry(R.id.rl_account_manage, UserInfoActivity.class).getSerializableExtra("extra_user");
        assertEquals(phone, user.getPhone_number());
        int[] orders = {R.id.rl_order, R.id.waitConfirm, R.id.wait_send, R.id.in_transport, R.id.completed};
        // The five order entries open OrderListActivity at positions 0 to 4, in the order of the
        // array.
        for (int status = 0; status < orders.length; status++) {
            assertEquals(status, tapEntry(orders[status], OrderListActivity.class).getIntExtra("extra_position", -1));
        }
        tapEntry(R.id.ll_money, MoneyActivity.class);
        tapEntry(R.id.ll_score, ScoreActivity.class);
        assertEquals(H5Links.usedCouponUrl, tapEntry(R.id.ll_coupon, WebViewActivity.class).getStringExtra("extra_url"));
        tapEntry(R.id.rl_browsing_history, BrowserHistoryActivity.class);
        // Signed in, the wish list opens BookListActivity with list type 6.
        assertEquals(6, tapEntry(R.id.rl_wish_list, BookListActivity.class).getIntExtra("extra_type", -1));
        tapEntry(R.id.rl_shopping_cart, ShoppingCartActivity.class);
        assertEquals(H5Links.joinCeoUrl, tapEntry(R.id.rl_join, WebViewActivity.class).getStringExtra("extra_url"));
        tapEntry(R.id.rl_service_center, ServiceCenterActivity.class);
        tapEntry(R.id.rl_more, MoreActivity.class);
        // The login screen finished itself after the successful login.
        assertTrue(login.isFinishing());
    }
}
