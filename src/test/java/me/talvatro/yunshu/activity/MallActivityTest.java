/*
 * Starts MallActivity directly and checks that its goods groups and banner load from the backend.
 * It then checks that tapping a banner page or a goods cell starts the matching screen. groups
 * flattens the list into one string per group, so the whole catalogue is compared in a single
 * assertion. The clicks are checked through the intents the activity started.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.currentPage;
import static me.talvatro.yunshu.testing.Screens.rows;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.CatalogueUi;

/** J18: the mall's banners and goods groups; a goods cell opens its detail. */
public class MallActivityTest extends BackendTest {

    /** The groups as "name: goods ¥price, ...". */
    private static List<String> groups(ListView list) {
        List<String> groups = new ArrayList<>();
        for (View row : rows(list)) {
            GridView grid = (GridView) row.findViewById(R.id.gridview);
            List<String> goods = new ArrayList<>();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // getView with a null convertView builds a fresh cell from the grid's adapter; its
                // texts joined by spaces give, for example, "中性笔套装 ¥9.90".
                goods.add(String.join(" ", texts(grid.getAdapter().getView(i, null, grid))));
            }
            // The row's first text is the group name, so a row reads "生活: 帆布书包 ¥39.00, 护眼台灯
            // ¥89.00".
            groups.add(texts(row).get(0) + ": " + String.join(", ", goods));
        }
        return groups;
    }

    @Test
    public void bannersAndGoodsGroupsLeadToTheirPages() {
        // reached only from a push (PushRouter), so started directly
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        ListView list = CatalogueUi.bookList(mall);
        // The list rows and the pager content both arrive asynchronously; the wait needs two
        // groups, two children in the viewpager and two children in its second child before the
        // asserts below run.
        waitFor(() -> rows(list).size() == 2
                && ((ViewGroup) mall.findViewById(R.id.viewpager)).getChildCount() == 2
                && ((ViewGroup) ((ViewGroup) mall.findViewById(R.id.viewpager)).getChildAt(1)).getChildCount() == 2);
        assertEquals(Arrays.asList("文具: 云书定制笔记本 ¥12.00, 中性笔套装 ¥9.90", "生活: 帆布书包 ¥39.00, 护眼台灯 ¥89.00"),
                groups(list));

        ViewPager banner = (ViewPager) ((ViewGroup) mall.findViewById(R.id.viewpager)).getChildAt(0);
        // Moves one page on without animation, so the page clicked is not the first one; its click
        // is expected to open a WebViewActivity with that page's URL.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        currentPage(banner).performClick();
        assertEquals("http://h5.bookshop.example/mall/sale.html",
                started(mall, WebViewActivity.class).getStringExtra("extra_url"));

        GridView life = (GridView) rows(list).get(1).findViewById(R.id.gridview);
        // Item 1 of group 1 is the second 生活 cell; clicking its image should start
        // GoodsDetailActivity with id 503.
        life.getAdapter().getView(1, null, life).findViewById(R.id.iv_page).performClick();
        assertEquals(503, started(mall, GoodsDetailActivity.class).getIntExtra("extra_id", 0));
    }
}
