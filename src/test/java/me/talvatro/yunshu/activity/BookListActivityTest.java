/*
 * Tests the book list screen in two uses chosen by "extra_type". One is a topic list opened from
 * the home feed (type 2), with a banner. The other is a sub-category list (type 5 with
 * "extra_target_id") that pages in more books on pull-up. CatalogueUi opens the screen and reads
 * the titles of its list, which lives in a fragment in the content container. The last test checks
 * that detaching and reattaching that fragment, or recreating the activity, starts again from page
 * 1 and leaves a single list.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.pullUp;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.CatalogueUi;

/** J15: a topic's list (banner and books) and a sub-category's paged list. */
public class BookListActivityTest extends BackendTest {

    @Test
    public void topicListShowsBannerAndBooksAndCategoryListItsBooks() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView feed = (ListView) main.findViewById(R.id.listview);
        waitFor(() -> feed.getAdapter().getCount() > 2);
        // Row 1's tv_more link opens the topic list for that feed section.
        feed.getAdapter().getView(1, null, feed).findViewById(R.id.tv_more).performClick();
        Intent topicIntent = started(main, BookListActivity.class);
        // getIntExtra falls back to 0 here, so a missing type fails the check instead of matching.
        assertEquals(2, topicIntent.getIntExtra("extra_type", 0));

        Activity topic = CatalogueUi.openBookList(topicIntent);
        assertEquals(Arrays.asList("考研政治核心考点", "考研英语词汇", "考研英语真题解析", "考研数学复习全书", "考研政治1000题"),
                CatalogueUi.titles(CatalogueUi.bookList(topic)));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.rl_head_xuanfu).getVisibility());
        ImageView banner = (ImageView) topic.findViewById(R.id.iv_banner);
        // The banner image loads asynchronously.
        waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);

        Intent categoryIntent = new Intent(context, BookListActivity.class)
                .putExtra("extra_type", 5).putExtra("extra_target_id", 113);
        Activity category = CatalogueUi.openBookList(categoryIntent);
        assertEquals(Arrays.asList("高等数学（下册）", "线性代数", "概率论与数理统计"), CatalogueUi.titles(CatalogueUi.bookList(category)));
        // The first text in the category screen's header is its title.
        assertEquals("书架", texts(category.findViewById(R.id.rl_activity_head)).get(0));
        category.findViewById(R.id.iv_cart).performClick();
        started(category, ShoppingCartActivity.class);
    }

    @Test
    public void categoryListPagesUntilTheLastPage() throws Exception {
        // Category 311 holds 11 books: a full first page of 10 and one more on the second page.
        Activity novels = CatalogueUi.openBookList(new Intent(context, BookListActivity.class)
                .putExtra("extra_type", 5).putExtra("extra_target_id", 311));
        PullToRefreshListView ptr = (PullToRefreshListView) novels.findViewById(R.id.ptr_lv);
        List<String> firstPage = CatalogueUi.titles(ptr.getRefreshableView());
        assertEquals(10, firstPage.size());

        pullUp(ptr);
        // The loading footer shows as soon as the pull starts, before the page arrives.
        assertTrue(texts(ptr).contains("正在加载..."));
        waitFor(() -> CatalogueUi.titles(ptr.getRefreshableView()).size() == 11);
        // The second page is appended after the first, not swapped in for it.
        assertEquals(firstPage, CatalogueUi.titles(ptr.getRefreshableView()).subList(0, 10));
        assertEquals("繁花", CatalogueUi.titles(ptr.getRefreshableView()).get(10));

        // page 2 of 2 was the last: no further pull is taken
        pullUp(ptr);
        assertFalse(texts(ptr).contains("正在加载..."));
        assertEquals(11, CatalogueUi.titles(ptr.getRefreshableView()).size());
    }

    /** The list's view built again (a pager or the back stack) starts from page 1; a recreated screen holds one list. */
    @Test
    public void rebuiltOrRecreatedCategoryListShowsOneListFromItsFirstPage() {
        // The controller is kept so the same activity can be recreated at the end of the test.
        ActivityController<BookListActivity> controller = Robolectric.buildActivity(BookListActivity.class,
                new Intent(context, BookListActivity.class).putExtra("extra_type", 5).putExtra("extra_target_id", 311)).setup();
        PullToRefreshListView ptr = (PullToRefreshListView) controller.get().findViewById(R.id.ptr_lv);
        waitFor(() -> CatalogueUi.titles(ptr.getRefreshableView()).size() == 10);
        pullUp(ptr);
        waitFor(() -> CatalogueUi.titles(ptr.getRefreshableView()).size() == 11);

        FragmentManager fragments = controller.get().getSupportFragmentManager();
        Fragment list = fragments.findFragmentById(R.id.content);
        // Detaching and then attaching tears the fragment's view down and builds it again, as a
        // pager or the back stack would; commitNow runs each step at once.
        fragments.beginTransaction().detach(list).commitNow();
        fragments.beginTransaction().attach(list).commitNow();
        // The rebuilt view holds 10 titles, page 1 only, not the 11 loaded before.
        waitFor(() -> CatalogueUi.titles(CatalogueUi.bookList(controller.get())).size() == 10);

        controller.recreate();
        // One child in the content container means the restored fragment was not joined by a
        // second, new one.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.content)).getChildCount());
        waitFor(() -> CatalogueUi.titles(CatalogueUi.bookList(controller.get())).size() == 10);
    }
}
