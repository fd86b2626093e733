/*
 * Checks the four-page first-run guide. Jumping to its last page and tapping that page's go button
 * opens the main screen, clears the first-launch flag and finishes the guide.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.testing.BackendTest;

/** J2: the first-run guide's last page leads to the main screen, once. */
public class GuideActivityTest extends BackendTest {

    @Test
    public void lastPageButtonOpensMainAndClearsFirstLaunch() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(AppCache.getInstance(context).isFirstLaunch());

        // Jumping without animation and then idling the main looper lets the pager lay out the
        // last page before its buttons are searched.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View go = null;
        // Off-screen pages stay in the pager as children, so the loop keeps the visible go button.
        // If none were visible, go would stay null and the click would throw.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.go);
            if (button.getVisibility() == View.VISIBLE) {
                go = button;
            }
        }
        go.performClick();

        started(guide, MainActivity.class);
        assertFalse(AppCache.getInstance(context).isFirstLaunch());
        assertTrue(guide.isFinishing());
    }
}
