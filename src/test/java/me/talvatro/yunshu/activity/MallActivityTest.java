package me.talvatro.yunshu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
        for (View row : CatalogueUi.rows(list)) {
            GridView grid = (GridView) row.findViewById(R.id.gridview);
            List<String> goods = new ArrayList<>();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                goods.add(String.join(" ", CatalogueUi.texts(grid.getAdapter().getView(i, null, grid))));
            }
            groups.add(CatalogueUi.texts(row).get(0) + ": " + String.join(", ", goods));
        }
        return groups;
    }

    @Test
    public void bannersAndGoodsGroupsLeadToTheirPages() {
        // reached only from a push (PushRouter), so started directly
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        ListView list = CatalogueUi.bookList(mall);
        waitFor(() -> CatalogueUi.rows(list).size() == 2
                && ((ViewGroup) mall.findViewById(R.id.viewpager)).getChildCount() == 2
                && ((ViewGroup) ((ViewGroup) mall.findViewById(R.id.viewpager)).getChildAt(1)).getChildCount() == 2);
        assertEquals(Arrays.asList("文具: 云书定制笔记本 ¥12.00, 中性笔套装 ¥9.90", "生活: 帆布书包 ¥39.00, 护眼台灯 ¥89.00"),
                groups(list));

        ViewPager banner = (ViewPager) ((ViewGroup) mall.findViewById(R.id.viewpager)).getChildAt(0);
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        CatalogueUi.currentPage(banner).performClick();
        Intent web = shadowOf(mall).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://h5.bookshop.example/mall/sale.html", web.getStringExtra("extra_url"));

        GridView life = (GridView) CatalogueUi.rows(list).get(1).findViewById(R.id.gridview);
        life.getAdapter().getView(1, null, life).findViewById(R.id.iv_page).performClick();
        Intent goods = shadowOf(mall).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(503, goods.getIntExtra("extra_id", 0));
    }
}
