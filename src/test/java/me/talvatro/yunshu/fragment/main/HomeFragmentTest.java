/*
 * Drives MainActivity's home fragment against the test server and checks what its feed shows and
 * where its taps lead. openHome builds the activity and finds the fragment. loadedHeader waits
 * until the feed is filled, and row, tap and assertWeb then read rows, tap views and check the
 * WebViewActivity intent each tap started. Other tests send requests to a closed port, or hold
 * them with withApi, to cover a failed load and a fragment detached mid-load.
 */
package me.talvatro.yunshu.fragment.main;

import static me.talvatro.yunshu.testing.Screens.currentPage;
import static me.talvatro.yunshu.testing.Screens.fragment;
import static me.talvatro.yunshu.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.activity.BookStacksActivity;
import me.talvatro.yunshu.activity.LoginActivity;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.activity.WebViewActivity;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.CatalogueUi;
import me.talvatro.yunshu.testing.Screens;

/** J6 home feed, J7 home shortcuts, J8 hot and new lists. */
public class HomeFragmentTest extends BackendTest {

    /**
     * Both fields are set by openHome and shared by the helpers, so each test must call openHome,
     * directly or through loadedHeader, before feed or row.
     */
    private MainActivity main;
    private HomeFragment home;

    private void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = fragment(main, HomeFragment.class);
    }

    private ListView feed() {
        return (ListView) home.getView().findViewById(R.id.listview);
    }

    /** Feed row i as the list draws it (0 is the header). */
    private View row(int i) {
        // Passing no convertView makes the adapter inflate and bind row i anew, rather than
        // reading whatever the ListView has on screen.
        return feed().getAdapter().getView(i, null, feed());
    }

    /** Opens home and waits for the header labels, the five feed rows and the book grid. */
    private View loadedHeader() {
        openHome();
        // Eight counts the header, the five mixed topic and image rows, the book grid row and the
        // footer. The label check also requires the header to be bound with the loaded data, not
        // merely present.
        waitFor(() -> feed().getAdapter().getCount() == 8
                && "热门榜单".equals(((TextView) row(0).findViewById(R.id.tv_hot)).getText().toString()));
        return row(0);
    }

    /** Taps the view; the screen it started. */
    private Intent tap(View view) {
        Screens.tap(view);
        // getNextStartedActivity consumes the intent, so each call returns only the screen this
        // tap started, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertWeb(Intent intent, String url, String title) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("extra_url"));
        assertEquals(title, intent.getStringExtra("extra_title"));
    }

    @Test
    public void feedShowsBannersListsWeeklyNewTopicsSpecialTopicsAndBookGrid() {
        View header = loadedHeader();

        // banners: two dots; the second banner opens its H5 page
        ViewGroup banner = (ViewGroup) header.findViewById(R.id.viewpager);
        // The banner view's second child holds the indicator dots, one per banner, so two children
        // mean two banners.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Passing false skips the animation, so currentPage returns the second banner at once.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        assertWeb(tap(currentPage(pager)), "http://h5.bookshop.example/activity/spring.html?city=1", "");

        assertEquals("新书上架", ((TextView) header.findViewById(R.id.tv_new)).getText().toString());
        ImageView weekly = (ImageView) header.findViewById(R.id.iv_new_book);
        // The weekly image arrives after the feed, so the test runs the looper until the view
        // holds a BitmapDrawable.
        waitFor(() -> weekly.getDrawable() instanceof BitmapDrawable);

        // topic rows 1, 3, 5 with their first four books; special-topic images 2 and 4
        assertEquals(Arrays.asList("考研必备", "更多", "考研政治核心考点", "考研英语词汇", "考研英语真题解析", "考研数学复习全书"),
                texts(row(1)));
        assertEquals("英语提升", texts(row(3)).get(0));
        assertEquals("计算机入门", texts(row(5)).get(0));
        assertWeb(tap(row(2).findViewById(R.id.iv)), "http://h5.bookshop.example/feature/exam.html", "专题");
        assertWeb(tap(row(4).findViewById(R.id.iv)), "http://h5.bookshop.example/feature/recycle.html", "专题");

        // the recommended grid (recommendbooks/3)
        GridView grid = (GridView) row(6).findViewById(R.id.gridview);
        List<String> titles = new ArrayList<>();
        // Each cell is bound through the adapter rather than read from the grid's children, so all
        // six titles are checked even if the grid has not laid them out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("考研数学复习全书", "考研政治1000题", "大学英语四级真题", "大学英语六级词汇",
                "C程序设计（第五版）", "平凡的世界"), titles);
    }

    @Test
    public void withoutServerTheFeedShowsTheNetworkSnackbar() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a local port nothing listens on, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String closed = "http://127.0.0.1:" + closedPort + "/";
        // a failure that arrives after the screen is gone is dropped
        withApi(closed, true, () -> Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy());
        finishRequests();

        // Here the request is not held, so the failure arrives while home is showing, and waitFor
        // runs the looper until the network message appears among the content views.
        withApi(closed, false, () -> {
            openHome();
            waitFor(() -> texts(main.findViewById(android.R.id.content)).contains("当前网络不可用,请检查网络设置"));
        });
        // With no data, the adapter keeps only its header and footer rows.
        assertEquals("header and footer only", 2, feed().getAdapter().getCount());
    }

    /** Answers that arrive while home is detached (as a pager does) leave it free to load once attached again. */
    @Test
    public void detachedWhileLoadingLoadsAgainWhenAttached() throws Exception {
        withApi(server.baseUrl(), true, () -> {
            openHome();
            // The fragment is detached while its requests are still held, so every answer arrives
            // after the detach.
            main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        });
        finishRequests();
        // Reattaching must start a fresh load; if the feed never reaches its eight rows, waitFor
        // fails after 10 s.
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        waitFor(() -> feed().getAdapter().getCount() == 8);
    }

    @Test
    public void shortcutsOpenPanicBuyJoinDonateBookStacksAndWeeklyNew() throws Exception {
        View header = loadedHeader();
        assertWeb(tap(header.findViewById(R.id.rl_page1)), "http://h5.bookshop.example/panicbuy/index.html?city=1", "限时抢购");
        assertWeb(tap(header.findViewById(R.id.rl_page2)), H5Links.joinCeoUrl, "加入");
        assertEquals(BookStacksActivity.class.getName(), tap(header.findViewById(R.id.rl_page4)).getComponent().getClassName());
        assertWeb(tap(header.findViewById(R.id.iv_new_book)), "http://h5.bookshop.example/weekly/new.html?city=1", "每周新书");

        // donating needs a login first, then carries the token, over https only
        assertEquals(LoginActivity.class.getName(), tap(header.findViewById(R.id.rl_page3)).getComponent().getClassName());
        assertEquals("请先登录", lastToast());
        // The token comes from the session that signIn stored, so the URL must carry exactly that
        // token.
        String token = signIn().getToken();
        assertWeb(tap(header.findViewById(R.id.rl_page3)), "https://h5.bookshop.example/book_collection/recycleBook.html?token=" + token, "");
    }

    @Test
    public void hotAndNewOpenTheirBookLists() throws Exception {
        View header = loadedHeader();
        Intent hot = tap(header.findViewById(R.id.rl_hot));
        Intent fresh = tap(header.findViewById(R.id.rl_new));
        // The two taps differ only in extra_type: 3 for the hot list and 4 for the new one.
        assertEquals(3, hot.getIntExtra("extra_type", 0));
        assertEquals(4, fresh.getIntExtra("extra_type", 0));

        // The two title lists have no book in common, which shows that the type extra chose the
        // list.
        assertEquals(Arrays.asList("思想道德修养与法律基础", "毛泽东思想和中国特色社会主义理论体系概论", "高等数学（下册）",
                "考研政治核心考点", "考研英语词汇", "大学英语四级真题", "C程序设计（第五版）", "平凡的世界"), CatalogueUi.bookTitles(hot));
        assertEquals(Arrays.asList("考研英语真题解析", "考研数学复习全书", "计算机网络（第7版）", "人类简史",
                "西方经济学（微观部分）", "线性代数"), CatalogueUi.bookTitles(fresh));
    }
}
