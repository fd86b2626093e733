package me.talvatro.yunshu.testing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.talvatro.yunshu.R;

/** The book lists of the catalogue screens as a user sees them. */
public final class CatalogueUi {

    private CatalogueUi() {
    }

    /** The book list of a screen with a pull-to-refresh list (R.id.ptr_lv). */
    public static ListView bookList(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.ptr_lv)).getRefreshableView();
    }

    /** The titles of the book rows a screen lists (R.id.tv_title of each row). */
    public static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (View row : Screens.rows(list)) {
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    /** Starts the activity an intent names and returns it once its book list has rows. */
    public static Activity openBookList(Intent intent) throws ClassNotFoundException {
        final Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        BackendTest.waitFor(() -> !Screens.rows(bookList(screen)).isEmpty());
        return screen;
    }

    /** The titles of the books a book-list intent's screen shows. */
    public static List<String> bookTitles(Intent intent) throws ClassNotFoundException {
        return titles(bookList(openBookList(intent)));
    }
}
