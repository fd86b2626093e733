/*
 * Tests the book stacks screen: a left list of categories and a right-hand fragment showing the
 * chosen category's groups, each with a grid of sub-categories. shownRight finds the visible right
 * fragment. shownGroups flattens it into "group: sub, sub" strings so the tests can compare the
 * whole right side at once; it returns null while no fragment shows. The first test opens the
 * screen from the home feed, switches category and follows a sub-category cell to its book list.
 * The second checks that recreating the activity leaves one right-hand list.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.rows;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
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

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.BookStacksFragment;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.CatalogueUi;

/** J16: categories on the left, their sub-categories on the right, a sub-category's book list. */
public class BookStacksActivityTest extends BackendTest {

    /** The list of the shown right-hand fragment (a category's sub-categories); null while none shows. */
    private static ListView shownRight(BookStacksActivity stacks) {
        for (Fragment f : stacks.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment counts, so one still held by the manager but hidden is
            // skipped.
            if (f instanceof BookStacksFragment && f.isVisible()) {
                return (ListView) f.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }

    /** The shown right-hand fragment's rows as "category: sub, sub". */
    private static List<String> shownGroups(BookStacksActivity stacks) {
        ListView right = shownRight(stacks);
        if (right == null) {
            return null;
        }
        List<String> groups = new ArrayList<>();
        for (View row : rows(right)) {
            // The row's first text is its group name, and each grid cell gives one sub-category
            // name.
            List<String> texts = texts(row);
            GridView grid = (GridView) row.findViewById(R.id.gridview);
            List<String> subs = new ArrayList<>();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                subs.add(texts(grid.getAdapter().getView(i, null, grid)).get(0));
            }
            groups.add(texts.get(0) + ": " + String.join(", ", subs));
        }
        return groups;
    }

    @Test
    public void categoriesShowTheirSubCategoriesWhichOpenTheirBooks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.listview);
        // The feed must have loaded before row 0 is built and its rl_page4 cell tapped.
        waitFor(() -> ((ListView) home).getAdapter().getCount() > 2);
        ((ListView) home).getAdapter().getView(0, null, null).findViewById(R.id.rl_page4).performClick();
        BookStacksActivity stacks = openStarted(main, BookStacksActivity.class);

        ListView left = (ListView) stacks.findViewById(R.id.listview);
        // The right side fills in after the left, so the wait covers both.
        waitFor(() -> left.getAdapter().getCount() == 3 && shownGroups(stacks) != null && !shownGroups(stacks).isEmpty());
        List<String> names = new ArrayList<>();
        for (View row : rows(left)) {
            names.add(texts(row).get(0));
        }
        assertEquals(Arrays.asList("教材", "考试", "课外"), names);
        // The selected category is drawn in text_blue; row 0 is the one selected on opening.
        int blue = stacks.getResources().getColor(R.color.text_blue);
        assertEquals(blue, ((TextView) left.getAdapter().getView(0, null, left).findViewById(R.id.text)).getCurrentTextColor());
        assertEquals(Arrays.asList("公共课: 思想政治, 大学英语, 高等数学", "专业课: 计算机, 经济管理"), shownGroups(stacks));

        // Picking the third category replaces the right side with its groups and moves the blue
        // highlight to it.
        left.performItemClick(null, 2, 2);
        waitFor(() -> Arrays.asList("文学: 小说", "社科: 历史").equals(shownGroups(stacks)));
        assertEquals(blue, ((TextView) left.getAdapter().getView(2, null, left).findViewById(R.id.text)).getCurrentTextColor());

        // the 社科 row's 历史 cell opens category 321's list
        GridView grid = (GridView) rows(shownRight(stacks)).get(1).findViewById(R.id.gridview);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.root).performClick();
        Intent list = started(stacks, BookListActivity.class);
        assertEquals(5, list.getIntExtra("extra_type", 0));
        // bookTitles opens the started list and reads its titles.
        assertEquals(Arrays.asList("人类简史"), CatalogueUi.bookTitles(list));
    }

    /** Recreated (a rotation), the screen shows one sub-category list, not a new one over the restored one. */
    @Test
    public void recreatedScreenShowsOneSubCategoryList() {
        ActivityController<BookStacksActivity> controller = Robolectric.buildActivity(BookStacksActivity.class).setup();
        waitFor(() -> shownGroups(controller.get()) != null && !shownGroups(controller.get()).isEmpty());
        // recreate rebuilds the activity as a rotation would, restoring its fragments.
        controller.recreate();
        ListView left = (ListView) controller.get().findViewById(R.id.listview);
        waitFor(() -> left.getAdapter().getCount() == 3);
        // One child in the content container: the restored fragment was not joined by a new one.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.content)).getChildCount());
        // The restored right side shows the first category's groups again.
        waitFor(() -> Arrays.asList("公共课: 思想政治, 大学英语, 高等数学", "专业课: 计算机, 经济管理").equals(shownGroups(controller.get())));
    }
}
