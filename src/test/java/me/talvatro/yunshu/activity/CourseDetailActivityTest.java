/*
 * Follows a course from the explore tab to its detail screen for course 701. It checks the
 * screen's fields, photo banner, details and outline image tabs, and its chat, call and buy
 * actions. A second test recreates the screen and destroys another one before its answer arrives.
 * imagePages reads the image count of each page the tab pager holds, and is used both before and
 * after the image fragment's view is rebuilt.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.bottomTab;
import static me.talvatro.yunshu.testing.Screens.currentPage;
import static me.talvatro.yunshu.testing.Screens.fragment;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.rows;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.texts;
import static me.talvatro.yunshu.testing.Screens.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meiqia.meiqiasdk.StandInChatActivity;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.CourseImgsFragment;
import me.talvatro.yunshu.fragment.main.ExploreFragment;
import me.talvatro.yunshu.testing.BackendTest;

/** J17: the explore tab's course groups, a course's detail and its actions. */
public class CourseDetailActivityTest extends BackendTest {

    /** The image count of each details/outline page the tabs' pager shows, in page order. */
    private static List<Integer> imagePages(CourseDetailActivity course) {
        // Each pager child is one page holding a list of images, and the counts come back in child
        // order.
        ViewGroup pager = (ViewGroup) course.findViewById(R.id.viewpager);
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            counts.add(((ListView) pager.getChildAt(i).findViewById(R.id.listview)).getAdapter().getCount());
        }
        return counts;
    }

    @Test
    public void exploreOpensACourseWithInfoPhotosImageTabsBuyChatAndCall() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bottom tab 1 shows the explore fragment.
        tap(bottomTab(main, 1));
        ExploreFragment explore = fragment(main, ExploreFragment.class);
        ListView list = ((PullToRefreshListView) explore.getView().findViewById(R.id.ptr_lv)).getRefreshableView();
        // Both course groups must load before their rows are read.
        waitFor(() -> rows(list).size() == 2);
        View first = rows(list).get(0);
        assertEquals("考研辅导", text(first, R.id.tv_name));
        assertEquals("英语提升", text(rows(list).get(1), R.id.tv_name));
        GridView grid = (GridView) first.findViewById(R.id.gridview);
        // A grid cell shows title, subtitle and price, in that order.
        assertEquals(Arrays.asList("考研政治冲刺班", "名师带你梳理核心考点", "¥199.00"), texts(grid.getAdapter().getView(0, null, grid)));
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_page).performClick();

        CourseDetailActivity course = openStarted(main, CourseDetailActivity.class);
        View screen = course.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_main_title).length() > 0);
        assertEquals("考研政治冲刺班", text(screen, R.id.tv_main_title));
        assertEquals("名师带你梳理核心考点", text(screen, R.id.tv_subtitle));
        assertEquals("¥199.00", text(screen, R.id.tv_price));
        assertEquals("¥399.00", text(screen, R.id.tv_original_price));
        // The original price must be struck through, so the strike-thru bit has to be set in the
        // view's paint flags.
        assertTrue((((TextView) screen.findViewById(R.id.tv_original_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("40课时", text(screen, R.id.tv_period));
        assertEquals("王老师", text(screen, R.id.tv_teacher));
        assertEquals("1286", text(screen, R.id.tv_number_join));
        assertEquals("限时优惠", text(screen, R.id.tv_promotion));

        // photos: two banners; a tap opens the gallery on that photo
        ViewGroup indicator = (ViewGroup) screen.findViewById(R.id.indicator);
        // Child 0 of the indicator is the photo pager and child 1 holds one dot per photo, so 2
        // means two banners.
        assertEquals(2, ((ViewGroup) indicator.getChildAt(1)).getChildCount());
        currentPage((ViewPager) indicator.getChildAt(0)).performClick();
        Intent gallery = started(course, PhotoViewActivity.class);
        assertEquals(Arrays.asList(server.baseUrl() + "img/course-701-b1.png", server.baseUrl() + "img/course-701-b2.png"),
                gallery.getStringArrayListExtra("images"));
        // The gallery gets every photo URL plus the index of the tapped photo, 0 for the first
        // page.
        assertEquals(0, gallery.getIntExtra("current_pos", -1));

        // details (3 images) and outline (2) tabs, shown again when their view is built again
        assertEquals(Arrays.asList(3, 2), imagePages(course));
        FragmentManager fragments = course.getSupportFragmentManager();
        // Detaching and re-attaching the image fragment destroys and rebuilds its view, and the
        // pages must fill again with 3 and 2 images.
        fragments.beginTransaction().detach(fragment(course, CourseImgsFragment.class)).commitNow();
        fragments.beginTransaction().attach(fragment(course, CourseImgsFragment.class)).commitNow();
        assertEquals(Arrays.asList(3, 2), imagePages(course));
        ViewPager tabs = (ViewPager) screen.findViewById(R.id.viewpager);
        assertEquals(0, tabs.getCurrentItem());
        tap(screen.findViewById(R.id.tab2));
        assertEquals(1, tabs.getCurrentItem());
        // Compound drawables come as left, top, right, bottom, so index 3 is the bottom marker,
        // now on tab2 and gone from tab1.
        assertNotNull(((TextView) screen.findViewById(R.id.tab2)).getCompoundDrawables()[3]);
        assertNull(((TextView) screen.findViewById(R.id.tab1)).getCompoundDrawables()[3]);

        tap(screen.findViewById(R.id.online));
        started(course, StandInChatActivity.class);
        tap(screen.findViewById(R.id.tel));
        Intent call = shadowOf(course).getNextStartedActivity();
        // The call button only opens the dialer with the service number; it places no call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4000123456", call.getDataString());

        // buying orders the course and opens its confirmation
        tap(screen.findViewById(R.id.buy));
        Intent confirm = waitForStarted(course, OrderConfirmActivity.class);
        // The server holds the order with status 0 under the trade number passed to the
        // confirmation screen.
        assertEquals(0, server.orderStatus(confirm.getStringExtra("extra_trade_number")));
    }

    /** Recreated (a rotation), the screen fills the pages it shows; left before the answer, it crashes nothing. */
    @Test
    public void recreatedScreenShowsTheCourseAndALateAnswerIsDropped() throws Exception {
        Intent intent = new Intent(context, CourseDetailActivity.class).putExtra("extra_id", 701);
        // recreate tears the set-up activity down and builds a new one, as a configuration change
        // would, and the new one must load the course again.
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().recreate();
        waitFor(() -> "考研政治冲刺班".equals(text(controller.get(), R.id.tv_main_title)));
        assertEquals(Arrays.asList(3, 2), imagePages(controller.get()));

        // The second screen is set up and destroyed at once inside withApi. finishRequests then
        // lets its pending answers arrive, and the test passes as long as none of them throws.
        withApi(server.baseUrl(), true, () -> Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().pause().stop().destroy());
        finishRequests();
    }
}
