package me.talvatro.yunshu.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.fragment.main.MySelfFragment;

/**
 * What the screen tests do as a user: tap, type, read texts, follow the screen an activity
 * started, work lists and pagers, open the main screen's tabs.
 */
public final class Screens {

    /** The icons of the main screen's bottom bar, home to me (their parents are the tabs). */
    private static final int[] TAB_ICONS = {R.id.iv_page1, R.id.iv_page2, R.id.iv_page3, R.id.iv_page4};

    private Screens() {
    }

    /**
     * Taps a view and lets the main looper run (ButterKnife takes one tap per looper turn); fails
     * when the tap does nothing: no click listener, and not a check box or switch (which toggles).
     */
    public static void tap(View view) {
        if (!view.performClick() && !(view instanceof CompoundButton)) {
            throw new AssertionError("nothing listens to " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown text under root (fails when there is none). */
    public static void tapText(View root, String text) {
        TextView view = withText(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        tap(view);
    }

    /**
     * The first TextView under root, depth first, that shows exactly this text (it and every
     * view above it visible); null when none.
     */
    public static TextView withText(View root, String text) {
        return shownText(root, text, false);
    }

    /** The first shown TextView under root whose text starts with this; null when none. */
    public static TextView withTextStartingWith(View root, String start) {
        return shownText(root, start, true);
    }

    private static TextView shownText(View root, String text, boolean prefix) {
        for (ViewParent up = root.getParent(); up instanceof View; up = up.getParent()) {
            if (((View) up).getVisibility() != View.VISIBLE) {
                return null;
            }
        }
        return visibleText(root, text, prefix);
    }

    private static TextView visibleText(View view, String text, boolean prefix) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (prefix ? shown.startsWith(text) : shown.equals(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = visibleText(((ViewGroup) view).getChildAt(i), text, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The non-empty texts under a view, in layout order, of the views visible under it. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text of a TextView. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** Types text into the activity's text field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The screen the activity started last (taken off its record), checked to be of that class. */
    public static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits until the activity has started a screen, running delayed posts too (100 ms of looper
     * time a turn: some screens open a second after an order); that screen, checked to be of that
     * class.
     */
    public static Intent waitForStarted(Activity from, Class<? extends Activity> type) {
        BackendTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return started(from, type);
    }

    /** Starts the screen the activity started last, as the system would; checked to be of that class. */
    public static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The first view of that type under root, depth first; null when none. */
    public static <T extends View> T firstViewOfType(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstViewOfType(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity's fragment of that class (the first, if several); fails when there is none. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The main screen's bottom-bar tab, 0 (home) to 3 (me); the home feed's rows reuse its other ids. */
    public static View bottomTab(MainActivity main, int index) {
        return (View) main.findViewById(TAB_ICONS[index]).getParent();
    }

    /** Opens the main screen's me tab (the bottom bar's fourth tab); returns the tab's view. */
    public static View meTab(MainActivity main) {
        tap(bottomTab(main, 3));
        return fragment(main, MySelfFragment.class).getView();
    }

    /** The rows (not headers) of a list's adapter. */
    public static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The row the list shows at position (positions count the list's header rows). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row at position (counting header rows). */
    public static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the row at position (counting header rows). */
    public static void longPressRow(ListView list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolls a pull-to-refresh list to its end and drags up from there as a finger does (a
     * 200 dp drag, past the 60 dp threshold): the pull that loads the next page.
     */
    public static void pullUp(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        float bottom = ptr.getHeight() - 10;
        float drag = 200 * ptr.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {bottom, bottom - drag / 2, bottom - drag, bottom - drag};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], ptr.getWidth() / 2f, ys[i], 0);
            ptr.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The page a pager shows now (its children are not kept in page order). */
    public static View currentPage(ViewPager pager) {
        // ends a page scroll that no drawing has run to its end (Robolectric draws nothing)
        pager.computeScroll();
        pager.computeScroll();
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 500);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at item " + pager.getCurrentItem());
    }
}
