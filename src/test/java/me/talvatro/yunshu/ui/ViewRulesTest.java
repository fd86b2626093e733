/*
 * Robolectric tests of custom views from the ui package, each built on a bare Activity and driven
 * the way a user or the system would drive it: button clicks, touch events from the touch helper,
 * or main-looper time moved forward with idleFor. The tests cover a count stepper, a countdown
 * label, a letter side bar, a state page switcher and an HTML text view with inline images. Toast
 * text is read from ShadowToast's latest toast, so each check has to follow the tap that raised
 * it.
 */
package me.talvatro.yunshu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import me.talvatro.yunshu.R;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    /**
     * Rebuilt before every test, so views made on it carry nothing from one test into the next.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views made on it have a
        // resumed screen as their context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The cart row and the feature dialog: the count moves by one within 1..max, limits toast. */
    @Test
    public void addAndSubKeepsTheCountWithinItsBounds() {
        AddAndSubView view = new AddAndSubView(activity);
        final List<Integer> changes = new ArrayList<>();
        view.setOnChangeListener(new AddAndSubView.OnChangeListener() {
            @Override
            public void onChanged(View v, int i) {
                changes.add(i);
            }
        });
        // One add reaches 2 with max 2, which means the count starts at 1. Each further add or
        // subtract past a bound leaves the count where it is and raises a toast.
        view.setMaxValue(2);
        view.addButton.performClick();
        assertEquals(2, view.getCount());
        view.addButton.performClick();
        assertEquals(2, view.getCount());
        assertEquals("亲，数量最大为2哦~", ShadowToast.getTextOfLatestToast());
        view.subtractButton.performClick();
        view.subtractButton.performClick();
        assertEquals(1, view.getCount());
        assertEquals("亲，数量至少为1哦~", ShadowToast.getTextOfLatestToast());
        // Only the two real moves (1 to 2, then 2 to 1) reach the listener. The two refused taps
        // report nothing.
        assertEquals("[2, 1]", changes.toString());
    }

    /** The order countdown: a new duration replaces the running count; a closed screen stops it. */
    @Test
    public void countDownRestartsOnANewDurationAndStopsWithItsScreen() {
        // Holds its own controller instead of using the shared activity, so the test can end this
        // screen's lifecycle later.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        CountDownView view = new CountDownView(screen.get());
        screen.get().setContentView(view);
        final List<String> finishes = new ArrayList<>();
        view.setCountDownListener(new CountDownView.CountDownListener() {
            @Override
            public void onFinish() {
                // Records the text shown at finish. An empty list means onFinish never ran.
                finishes.add(view.getText().toString());
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        });
        view.setDuration(3000);
        view.start();
        // Restarting with 60 s must drop the 3 s count. After 5 s of looper time the old count
        // would already have finished, so no finish plus about 55 s left ("00分5…") shows the new
        // duration took over.
        view.setDuration(60000);
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(finishes.isEmpty());
        assertTrue(view.getText().toString(), view.getText().toString().startsWith("00分5"));

        // After destroy, 60 s of looper time (past the 55 s left) still brings no finish. The
        // count stopped along with its screen.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(finishes.isEmpty());
    }

    /** GAPS 5.3: 80 dp once (240 px at density 3), not 80 dp converted twice (720 px). */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void addAndSubMinimumWidthIsEightyDp() {
        AddAndSubView view = new AddAndSubView(activity);
        // At xxhdpi the density is 3, so 80 dp is 80 × 3 = 240 px.
        assertEquals(240, view.countText.getMinimumWidth());
        assertEquals(240, view.countContainer.getMinimumWidth());
    }

    /** The city picker jumps to the letter under the finger; the overlay shows it until release. */
    @Test
    public void sideBarReportsTheLetterUnderTheFingerOnce() {
        SideBar bar = new SideBar(activity, null);
        // Gives the bar a 30 × 270 px frame, so the touch y values land on fixed letters.
        bar.layout(0, 0, 30, 270);
        TextView overlay = new TextView(activity);
        overlay.setVisibility(View.GONE);
        bar.setOverlay(overlay);
        final List<String> letters = new ArrayList<>();
        bar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                letters.add(letter);
            }
        });
        touch(bar, MotionEvent.ACTION_DOWN, 5);
        touch(bar, MotionEvent.ACTION_MOVE, 15);
        // y 15 and y 18 fall on the same letter, so A is reported only once.
        touch(bar, MotionEvent.ACTION_MOVE, 18);
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        assertEquals("[#, A, Z]", letters.toString());
        assertEquals("Z", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Releasing the finger hides the overlay again.
        touch(bar, MotionEvent.ACTION_UP, 265);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /**
     * Sends a single event at x = 10, inside the bar's 30 px width. Its down time and event time
     * are both now.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    /** Cart, lists and web view: 0 shows the content, 2 and 3 their own kept page. */
    @Test
    public void stateViewShowsTheKeptPageOfEachState() {
        StateView stateView = new StateView(activity, null);
        View error = stateView.getStateView(2);
        View empty = stateView.getStateView(3);
        assertNotSame(error, empty);
        // A state page is kept: asking for state 3 again returns the same view.
        assertSame(empty, stateView.getStateView(3));
        assertTrue(empty.findViewById(R.id.tv_empty) instanceof TextView);

        stateView.showState(3);
        assertEquals(View.VISIBLE, stateView.getVisibility());
        // Showing a state swaps out the one child instead of stacking pages.
        assertEquals(1, stateView.getChildCount());
        assertSame(empty, stateView.getChildAt(0));
        stateView.showState(2);
        assertEquals(1, stateView.getChildCount());
        assertSame(error, stateView.getChildAt(0));
        stateView.showState(0);
        // State 0 hides the state view itself, so the content beneath it shows.
        assertEquals(View.GONE, stateView.getVisibility());
    }

    /** Order confirm: prefix, suffix and duration come from the styleable by raw index 0, 1, 2. */
    @Test
    public void countDownShowsTheRemainingTimeBetweenPrefixAndSuffix() {
        CountDownView view = new CountDownView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.prefix, "剩余")
                .addAttribute(R.attr.suffix, "后取消")
                .addAttribute(R.attr.duration, "65000")
                .build());
        // Counting starts without start() being called. 65000 ms shows as 01分05秒, with no hours
        // field while hours are zero.
        assertEquals("剩余 01分05秒 后取消", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("剩余 01分00秒 后取消", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After 66 s in all, the 65 s count stops at zero and does not go negative.
        assertEquals("剩余 00分00秒 后取消", view.getText().toString());

        view.setDuration(3725000);
        // setDuration alone redraws the text. 3725000 ms is 3725 s = 1 h 2 min 5 s, so the hours
        // field appears.
        assertEquals("剩余 01时02分05秒 后取消", view.getText().toString());
    }

    /** The address row: the pinned ids name the two drawables and show as inline images. */
    @Test
    public void mixtureTextShowsPinnedDrawableIdsAsTextHighImages() {
        // Pins the drawable ids because the HTML below names images only by these numbers.
        assertEquals(2130837591, R.drawable.address_default_tag);
        assertEquals(2130837596, R.drawable.address_icon);
        MixtureTextView view = new MixtureTextView(activity, null);
        view.setHtmlText("<img src='2130837591'/> <img src='2130837596'/> 一校一区");
        Spanned text = (Spanned) view.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        for (ImageSpan span : spans) {
            // Each image is scaled to the view's text size in px, truncated to int, so it sits one
            // line high.
            assertEquals((int) view.getTextSize(), span.getDrawable().getBounds().height());
        }
        assertTrue(text.toString().endsWith("一校一区"));
        // The img tags become images and are not left as literal text.
        assertFalse(text.toString().contains("img"));
    }
}
