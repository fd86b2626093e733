/*
 * Checks the book detail screen against the test backend, reached both from a home feed row and by
 * a book id in "extra_id". open waits until the title has text, because the detail loads after
 * setup. The first test puts two items in the cart by request beforehand, so the cart badge must
 * read 2. It also checks the share guide, which appears over the screen once and swaps the share
 * icon's drawable while it is up. The second test opens an out-of-stock book and expects the
 * wish-list action in place of buying.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.firstViewOfType;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.texts;
import static me.talvatro.yunshu.testing.ShopRequests.addToCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.ui.GuideView;

/** J11: a book's detail, its recommended grid, the cart badge and the share guide. */
public class BookDetailActivityTest extends BackendTest {

    private static BookDetailActivity open(Intent intent) {
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        return detail;
    }

    private static GuideView guide(BookDetailActivity detail) {
        // Searches the whole window, because the guide is laid over the layout; returns null once
        // it is gone.
        return firstViewOfType(detail.getWindow().getDecorView(), GuideView.class);
    }

    private static int imageRes(View image) {
        // Reads back which drawable resource the image was made from, to tell the guide icon and
        // the normal share icon apart.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detailShowsTheBookRecommendationsCartCountAndShareGuide() throws Exception {
        signIn();
        addToCart("0", 1001, "0", 1);
        addToCart("0", 1002, "0", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = (ListView) main.findViewById(R.id.listview);
        waitFor(() -> feed.getAdapter().getCount() > 2);
        // Feed row 1's first book cell opens the detail screen, whose intent started() hands to
        // open.
        feed.getAdapter().getView(1, null, feed).findViewById(R.id.rl_page1).performClick();
        BookDetailActivity detail = open(started(main, BookDetailActivity.class));
        View screen = detail.getWindow().getDecorView();

        assertEquals("考研政治核心考点", text(screen, R.id.tv_title));
        assertEquals("作者：考研命题研究组", text(screen, R.id.tv_author));
        assertEquals("出版社：中国政法大学出版社", text(screen, R.id.tv_publisher));
        assertEquals("定价：¥39.80", text(screen, R.id.tv_marketPrice));
        // The market price must be drawn struck through, checked by its paint flag bit.
        assertTrue((((TextView) screen.findViewById(R.id.tv_marketPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("考研政治各科核心考点梳理。", text(screen, R.id.tv_tro));
        ImageView cover = (ImageView) screen.findViewById(R.id.iv_book);
        // The cover loads asynchronously; a BitmapDrawable appears only once it has.
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);

        GridView grid = (GridView) screen.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_item_recommend).getVisibility());
        List<String> recommended = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            recommended.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_name));
        }
        assertEquals(Arrays.asList("思想道德修养与法律基础", "新视野大学英语视听说2", "高等数学（下册）", "线性代数",
                "西方经济学（微观部分）", "考研英语词汇"), recommended);

        // The badge reads 2 from the two items added before the screen opened.
        waitFor(() -> texts(screen.findViewById(R.id.rl_cart)).equals(Arrays.asList("2")));
        assertEquals("免费领取", text(screen, R.id.wish_or_buy));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.add).getVisibility());

        // the share guide circles the share button once; a tap takes it away
        GuideView guide = guide(detail);
        assertEquals(R.drawable.share_xuanfu_guide, imageRes(screen.findViewById(R.id.iv_xuanfu_share)));
        guide.performClick();
        assertNull(guide(detail));
        assertEquals(R.drawable.share_xuanfu, imageRes(screen.findViewById(R.id.iv_xuanfu_share)));
        // A second detail screen opened afterwards shows no guide, because it was already
        // dismissed once.
        assertNull(guide(open(new Intent(context, BookDetailActivity.class).putExtra("extra_id", 1010))));
    }

    @Test
    public void outOfStockBookOffersTheWishListInsteadOfBuying() throws Exception {
        signIn();
        BookDetailActivity detail = open(new Intent(context, BookDetailActivity.class).putExtra("extra_id", 1008));
        View screen = detail.getWindow().getDecorView();
        assertEquals("概率论与数理统计", text(screen, R.id.tv_title));
        // With no stock the hint shows and the add-to-cart button is removed from the layout, not
        // just made invisible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hint_no_stock).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.add).getVisibility());
        assertEquals("加入心愿清单", text(screen, R.id.wish_or_buy));

        screen.findViewById(R.id.wish_or_buy).performClick();
        // Wishing gives the toast promising an SMS when the book arrives.
        waitForToast("如果到货,云书会通过短信通知您");
    }
}
