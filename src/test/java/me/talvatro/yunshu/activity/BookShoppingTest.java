/*
 * Covers the three actions on the book detail screen, each checked against the test backend:
 * adding to the cart, claiming a free book, and wishing for an out-of-stock one. open builds the
 * detail screen for a book id and waits for its title, and badge reads the count drawn on the cart
 * icon. Extra wishes are added through ShopRequests. The wish list is then read both through the
 * book list screen with "extra_type" 6 and through wishes() on the server.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.pick;
import static me.talvatro.yunshu.testing.Screens.firstViewOfType;
import static me.talvatro.yunshu.testing.Screens.longPressRow;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.pullUp;
import static me.talvatro.yunshu.testing.Screens.row;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.waitForStarted;
import static me.talvatro.yunshu.testing.ShopRequests.addWish;
import static me.talvatro.yunshu.testing.ShopRequests.wishes;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.testing.BackendTest;

/** J12-J14 from the book detail screen: add to the cart, claim (order) a book, wish for one. */
public class BookShoppingTest extends BackendTest {

    private BookDetailActivity open(int bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class).putExtra("extra_id", bookId);
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).length() > 0);
        return detail;
    }

    /** The count on the cart icon; null while there is none. */
    private static String badge(BookDetailActivity detail) {
        BadgeView badge = firstViewOfType(detail.findViewById(R.id.rl_cart), BadgeView.class);
        // Returns null both when no badge view exists and when one exists but is not shown, so a
        // hidden badge never reads as a count.
        return badge == null || !badge.isShown() ? null : text(badge);
    }

    @Test
    public void addToCartAsksForLoginThenRaisesTheBadgeAndTheCartListsTheBook() throws Exception {
        BookDetailActivity signedOut = open(1010);
        // When signed out, adding only shows a toast and sends the user to the login screen.
        tap(signedOut.findViewById(R.id.add));
        assertEquals("请先登录", lastToast());
        started(signedOut, LoginActivity.class);

        signIn();
        BookDetailActivity detail = open(1010);
        // The signed-in cart starts empty, so the badge first reads 0.
        waitFor(() -> "0".equals(badge(detail)));
        tap(detail.findViewById(R.id.add));
        waitForToast("添加成功");
        assertEquals("1", badge(detail));

        tap(detail.findViewById(R.id.rl_cart));
        ShoppingCartActivity cartScreen = openStarted(detail, ShoppingCartActivity.class);
        ListView rows = ((PullToRefreshListView) cartScreen.findViewById(R.id.ptr_lv)).getRefreshableView();
        // Two rows: one leading row plus the single book in the cart.
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("考研政治核心考点", text(row(rows, 1).findViewById(R.id.tv_name)));
    }

    @Test
    public void claimingABookOrdersItAndOpensTheConfirmScreen() throws Exception {
        signIn();
        BookDetailActivity detail = open(1012);
        TextView claim = (TextView) detail.findViewById(R.id.wish_or_buy);
        assertEquals("免费领取", claim.getText().toString());
        tap(claim);
        // the screen opens a second after the order is made
        Intent intent = waitForStarted(detail, OrderConfirmActivity.class);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        ListView books = (ListView) confirm.findViewById(R.id.listview_book);
        waitFor(() -> books.getAdapter().getCount() == 1);
        // The confirm screen lists only the claimed book, read through the trade number in its
        // intent.
        assertEquals("考研英语真题解析", ((Book) books.getAdapter().getItem(0)).getTitle());
        // The server records the new order under that trade number with status 0.
        assertEquals(0, server.orderStatus(intent.getStringExtra("extra_trade_number")));
    }

    @Test
    public void wishingAnOutOfStockBookListsItInPagesAndLongPressRemovesIt() throws Exception {
        signIn();
        BookDetailActivity detail = open(1004);
        TextView wish = (TextView) detail.findViewById(R.id.wish_or_buy);
        assertEquals("加入心愿清单", wish.getText().toString());
        tap(wish);
        waitForToast("如果到货,云书会通过短信通知您");
        // Books 1005 to 1014 add ten more wishes, eleven in all with 1004.
        for (int id = 1005; id <= 1014; id++) {
            addWish(id);
        }

        BookListActivity list = Robolectric.buildActivity(BookListActivity.class,
                new Intent(context, BookListActivity.class).putExtra("extra_type", 6)).setup().get();
        assertEquals("心愿清单", text(list.findViewById(R.id.tv_title)));
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.ptr_lv);
        ListView rows = pull.getRefreshableView();
        // 11 rows is the leading row plus a first page of 10; the pull then brings in the eleventh
        // book.
        waitFor(() -> rows.getAdapter().getCount() == 11);
        pullUp(pull);
        waitFor(() -> rows.getAdapter().getCount() == 12);
        assertEquals("全新版大学英语视听阅读1", ((Book) rows.getAdapter().getItem(11)).getTitle());

        // Long-pressing the last row and picking the first menu choice removes that wish.
        longPressRow(rows, 11);
        pick(0);
        waitFor(() -> rows.getAdapter().getCount() == 11);
        List<Book> left = wishes();
        assertEquals(10, left.size());
        // Ten wishes remain, and the server lists 1014, the last one added, first.
        assertEquals(1014, left.get(0).getId());
    }
}
