package me.talvatro.yunshu.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.talvatro.yunshu.R;

/** Reading the catalogue screens as a user sees them. */
public final class CatalogueUi {

    private CatalogueUi() {
    }

    /** The non-empty texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    public static void tap(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing listens to " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root whose text is this one. */
    public static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /**
     * Scrolls a pull-to-refresh list to its end and drags up from there as a finger does (a
     * 200 dp drag, past the 60 dp threshold).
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

    /** The book list of a screen with a pull-to-refresh list (R.id.ptr_lv). */
    public static ListView bookList(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.ptr_lv)).getRefreshableView();
    }

    /** The titles of the book rows a screen lists (R.id.tv_title of each row). */
    public static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list)) {
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Starts the activity an intent names and returns it once its book list has rows. */
    public static Activity openBookList(Intent intent) throws ClassNotFoundException {
        final Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        BackendTest.waitFor(() -> !rows(bookList(screen)).isEmpty());
        return screen;
    }

    /** The titles of the books a book-list intent's screen shows. */
    public static List<String> bookTitles(Intent intent) throws ClassNotFoundException {
        return titles(bookList(openBookList(intent)));
    }
}
