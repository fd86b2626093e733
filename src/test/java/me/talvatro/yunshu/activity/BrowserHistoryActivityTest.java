/*
 * Checks the browsing-history screen against the backend. A signed-in user views eleven books and
 * then one goods item, so history holds twelve entries, newest first. The list shows ten rows, and
 * a pull-up fetches the other two. The test then taps a goods row, an in-stock book row and a
 * sold-out book row, checking which detail screen each opens and what its cart icon does.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.pullUp;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.ShopRequests.cartLines;
import static me.talvatro.yunshu.testing.ShopRequests.wishes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.ExploreApi;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.ui.dialog.SelectionDialog;

/** J36: browsing history - book and goods rows, paged, with their actions. */
public class BrowserHistoryActivityTest extends BackendTest {

    @Test
    public void pagedBookAndGoodsRowsWithTheirActions() throws Exception {
        signIn();
        // Each detail request for ids 1001 to 1011 adds one history entry, and the goods request
        // after them makes goods 501 the newest.
        for (int id = 1001; id <= 1011; id++) {
            send(ApiClient.getRetrofit().create(Api.class).getBookDetail("1", String.valueOf(id)));
        }
        send(ApiClient.getRetrofit().create(ExploreApi.class).getGoodsDetail("501"));

        BrowserHistoryActivity history = Robolectric.setupActivity(BrowserHistoryActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) history.findViewById(R.id.ptr_lv);
        ListView list = ptr.getRefreshableView();
        ListAdapter rows = list.getAdapter();
        // Header views count in the adapter, so they are subtracted; 10 means the first page of
        // the 12 entries has arrived.
        waitFor(() -> rows.getCount() - list.getHeaderViewsCount() == 10);
        pullUp(ptr);
        waitFor(() -> rows.getCount() - list.getHeaderViewsCount() == 12);

        // Data rows start after the headers. Newest first, row first is goods 501, first+1 is book
        // 1011 and first+4 is book 1008 (1011, 1010, 1009, 1008).
        int first = list.getHeaderViewsCount();
        View goods = rows.getView(first, null, list);
        assertEquals("云书定制笔记本", ((TextView) goods.findViewById(R.id.tv_name)).getText().toString());
        goods.findViewById(R.id.root).performClick();
        assertEquals(501, started(history, GoodsDetailActivity.class).getIntExtra("extra_id", -1));
        // On a goods row the cart button opens a selection dialog rather than adding a line
        // straight away.
        goods.findViewById(R.id.add_cart).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectionDialog);

        View inStock = rows.getView(first + 1, null, list);
        assertEquals(View.GONE, inStock.findViewById(R.id.view_invalid).getVisibility());
        inStock.findViewById(R.id.root).performClick();
        assertEquals(1011, started(history, BookDetailActivity.class).getIntExtra("extra_id", -1));
        inStock.findViewById(R.id.iv_add_cart).performClick();
        waitForToast("添加成功");
        assertEquals(1011, cartLines().get(0).getRelationId());

        View soldOut = rows.getView(first + 4, null, list);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.view_invalid).getVisibility());
        // On a sold-out row the same icon records a wish for the book instead of a cart line.
        soldOut.findViewById(R.id.iv_add_cart).performClick();
        waitForToast("如果到货,云书会通过短信通知您");
        assertEquals(1008, wishes().get(0).getId());
    }
}
