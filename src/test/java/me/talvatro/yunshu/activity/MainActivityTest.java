/*
 * Drives MainActivity under Robolectric to check four things: its four bottom tabs, selecting a
 * tab through startAtTab and onNewIntent, requests still running when the activity is destroyed,
 * and leaving on a second Back press. Each test gets its own controller field, because JUnit makes
 * a fresh instance per test, and calls setup to take the activity to resumed. assertTab reads both
 * the pager position and the colour of every tab title. pressBack swaps in a SecurityManager, so a
 * System.exit call turns into an exception instead of ending the JVM.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.bottomTab;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;

/** J3: the four main tabs, startAtTab, and leaving with Back twice. */
public class MainActivityTest extends BackendTest {

    /**
     * Title view ids in tab order; index i here must match the i passed to bottomTab.
     */
    private static final int[] TITLES = {R.id.tv_page1, R.id.tv_page2, R.id.tv_page3, R.id.tv_page4};

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private void assertTab(int selected) {
        MainActivity main = controller.get();
        assertEquals(selected, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        for (int i = 0; i < TITLES.length; i++) {
            // Only the selected tab's title is expected in text_blue and every other one in
            // text_gray; for selected 2, tabs 0, 1 and 3 must be gray.
            int colour = main.getResources().getColor(i == selected ? R.color.text_blue : R.color.text_gray);
            assertEquals("tab " + i, colour, ((TextView) bottomTab(main, i).findViewById(TITLES[i])).getCurrentTextColor());
        }
    }

    @Test
    public void tabsSwitchOnTapAndStartAtTabSelectsOne() {
        MainActivity main = controller.setup().get();
        assertTab(0);
        tap(bottomTab(main, 2));
        assertTab(2);

        MainActivity.startAtTab(main, 3);
        Intent intent = started(main, MainActivity.class);
        // startAtTab does not switch tabs by itself; it starts MainActivity with these flags, and
        // the pager moves to tab 3 only once that intent is delivered through newIntent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, intent.getFlags());
        controller.newIntent(intent);
        assertTab(3);
    }

    /** Thrown instead of leaving the JVM when the app calls System.exit. */
    private static class ExitCalled extends SecurityException {
    }

    private boolean pressBack(MainActivity main) {
        SecurityManager before = System.getSecurityManager();
        // The replacement allows every permission check, so the test can still put the old manager
        // back, and it turns checkExit into ExitCalled.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reaching here means the key event returned without System.exit being called.
            return false;
        } catch (ExitCalled e) {
            return true;
        } finally {
            // Restored on every path so that later tests run under the previous manager.
            System.setSecurityManager(before);
        }
    }

    /** Answers that arrive after the screen is gone (explore, me) are dropped, not drawn. */
    @Test
    public void tabsLeftBeforeTheirAnswersCrashNothing() throws Exception {
        signIn();
        withApi(server.baseUrl(), true, () -> {
            MainActivity main = controller.setup().get();
            tap(bottomTab(main, 1));
            tap(bottomTab(main, 3));
            // The activity is destroyed inside the block, before finishRequests, so the answers
            // for tabs 1 and 3 arrive after the screen is gone; the test passes if nothing throws.
            controller.pause().stop().destroy();
        });
        finishRequests();
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = controller.setup().get();

        // The two presses run back to back, well inside two seconds: the first one only shows the
        // toast and the second one exits.
        assertFalse(pressBack(main));
        assertEquals("再按一次退出程序", lastToast());
        assertTrue(pressBack(main));
    }
}
