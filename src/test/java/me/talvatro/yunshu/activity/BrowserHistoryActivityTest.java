package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.activity.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.ExploreApi;
import me.talvatro.yunshu.api.ShoppingApi;
import me.talvatro.yunshu.api.WishApi;
import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.ui.dialog.SelectionDialog;

/** J36: browsing history - book and goods rows, paged, with their actions. */
public class BrowserHistoryActivityTest extends BackendTest {

    /** Drags from the middle of the list by dy pixels and lets go. */
    private static void pull(PullToRefreshListView ptr, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] moved = {0, dy / 10, dy, dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], x, y + moved[i], 0);
            ptr.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void pagedBookAndGoodsRowsWithTheirActions() throws Exception {
        Login login = signIn();
        for (int id = 1001; id <= 1011; id++) {
            ApiClient.getRetrofit().create(Api.class).getBookDetail("1", String.valueOf(id)).execute();
        }
        ApiClient.getRetrofit().create(ExploreApi.class).getGoodsDetail("501").execute();

        BrowserHistoryActivity history = Robolectric.setupActivity(BrowserHistoryActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) history.findViewById(R.id.ptr_lv);
        ListView list = ptr.getRefreshableView();
        ListAdapter rows = list.getAdapter();
        waitFor(() -> rows.getCount() - list.getHeaderViewsCount() == 10);
        list.setSelection(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        pull(ptr, -400);
        waitFor(() -> rows.getCount() - list.getHeaderViewsCount() == 12);

        int first = list.getHeaderViewsCount();
        View goods = rows.getView(first, null, list);
        assertEquals("云书定制笔记本", ((TextView) goods.findViewById(R.id.tv_name)).getText().toString());
        goods.findViewById(R.id.root).performClick();
        assertEquals(501, started(history, GoodsDetailActivity.class).getIntExtra("extra_id", -1));
        goods.findViewById(R.id.add_cart).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SelectionDialog);

        View inStock = rows.getView(first + 1, null, list);
        assertEquals(View.GONE, inStock.findViewById(R.id.view_invalid).getVisibility());
        inStock.findViewById(R.id.root).performClick();
        assertEquals(1011, started(history, BookDetailActivity.class).getIntExtra("extra_id", -1));
        inStock.findViewById(R.id.iv_add_cart).performClick();
        waitFor(() -> "添加成功".equals(lastToast()));
        List<Cart> cart = ApiClient.getRetrofit().create(ShoppingApi.class).getCartList(new PageBody("1")).execute().body().data.getCarts();
        assertEquals(1011, cart.get(0).getRelationId());

        View soldOut = rows.getView(first + 4, null, list);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.view_invalid).getVisibility());
        soldOut.findViewById(R.id.iv_add_cart).performClick();
        waitFor(() -> "如果到货,云书会通过短信通知您".equals(lastToast()));
        List<Book> wishes = ApiClient.getRetrofit().create(WishApi.class)
                .getWishList(login.getUser_id(), "1", "10").execute().body().data.getList();
        assertEquals(1008, wishes.get(0).getId());
    }
}
