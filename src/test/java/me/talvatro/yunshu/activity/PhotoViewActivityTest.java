/*
 * Opens a goods detail with two photos and taps its current photo to open the gallery. It then
 * drives the gallery's pager with synthetic touch events. A leftward drag must turn to the second
 * photo and update the index label, and a single tap on the photo must finish the gallery.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.currentPage;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;

/** J20: the photo gallery - swipe between photos, the "n/m" label, a tap closes it. */
public class PhotoViewActivityTest extends BackendTest {

    /**
     * Builds one event whose down and event times are equal, dispatches it straight to the view
     * and recycles it; a gesture is a run of these with rising times.
     */
    private static void touch(View view, int action, float x, float y, long time) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void swipeTurnsThePhotoAndItsLabelAndATapCloses() {
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context, GoodsDetailActivity.class).putExtra("extra_id", 502)).setup().get();
        ViewGroup photos = (ViewGroup) goods.findViewById(R.id.viewpager);
        // Waits until the view's second child holds two children, matching the two photos the
        // gallery label then counts.
        waitFor(() -> ((ViewGroup) photos.getChildAt(1)).getChildCount() == 2);
        currentPage((ViewPager) photos.getChildAt(0)).performClick();
        PhotoViewActivity gallery = openStarted(goods, PhotoViewActivity.class);

        TextView label = (TextView) gallery.findViewById(R.id.tv_index);
        assertEquals("1/2", label.getText().toString());

        // a swipe to the left
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.viewpager);
        // The drag runs along the vertical middle from 90% of the width: eight moves of 10% each,
        // 10 ms apart, then the up at t + 90 at 0.9 - 0.8 = 0.1 of the width.
        float y = pager.getHeight() / 2f;
        float right = pager.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        touch(pager, MotionEvent.ACTION_DOWN, right, y, t);
        for (int i = 1; i <= 8; i++) {
            touch(pager, MotionEvent.ACTION_MOVE, right - pager.getWidth() * 0.1f * i, y, t + 10 * i);
        }
        touch(pager, MotionEvent.ACTION_UP, right - pager.getWidth() * 0.8f, y, t + 90);
        // Idling a second of looper time lets the pager settle on its new page before the item and
        // label are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", label.getText().toString());

        View photo = currentPage(pager).findViewById(R.id.pv_view);
        assertFalse(gallery.isFinishing());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a tap; the 400 ms idle gives any
        // delayed tap handling time to run before finishing is checked.
        touch(photo, MotionEvent.ACTION_DOWN, 50, 50, now);
        touch(photo, MotionEvent.ACTION_UP, 50, 50, now + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(gallery.isFinishing());
    }
}
