/*
 * Searches the book catalogue from the search screen, where a hot-words fragment with history and
 * a book list fragment share the content area and one is shown at a time. Typing and submitting,
 * tapping a hot word, or tapping a history row each fill the box and show results. Clearing the
 * box brings the hot words and history back. Further tests cover the history's size and order, the
 * clear-history button, paging that stops after an empty page, and recreating the screen.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.fragment;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.pullUp;
import static me.talvatro.yunshu.testing.Screens.rows;
import static me.talvatro.yunshu.testing.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.BookListFragment;
import me.talvatro.yunshu.fragment.HotSearchFragment;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.CatalogueUi;
import me.talvatro.yunshu.ui.CleanEditText;

/** J10: search by typed keyword, hot word or history; the history's rules. */
public class SearchDetailActivityTest extends BackendTest {

    /**
     * Set by open or by the recreate test; every helper below reads it.
     */
    private SearchDetailActivity search;

    /**
     * Reaches the screen through the home screen's search bar, as a user does.
     */
    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_search).performClick();
        search = openStarted(main, SearchDetailActivity.class);
    }

    private CleanEditText box() {
        return (CleanEditText) search.findViewById(R.id.et_search);
    }

    /**
     * Focuses and fills the box, then submits it with the keyboard's search action.
     */
    private void typeAndSearch(String keyword) {
        box().requestFocus();
        box().setText(keyword);
        box().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Clears the box, which brings the hot words and history back. */
    private void clearBox() {
        box().requestFocus();
        box().setText("");
        // The idle lets the fragment swap triggered by the emptied box run before the caller reads
        // the hot-words fragment.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the result list to show these titles. */
    private void assertResults(String... titles) {
        // Waits for exactly these titles in this order, then requires the book list to be shown
        // and the hot words hidden.
        ListView list = CatalogueUi.bookList(search);
        waitFor(() -> CatalogueUi.titles(list).equals(Arrays.asList(titles)));
        assertTrue(fragment(search, BookListFragment.class).isVisible());
        assertTrue(fragment(search, HotSearchFragment.class).isHidden());
    }

    private ListView historyList() {
        return (ListView) fragment(search, HotSearchFragment.class).getView().findViewById(R.id.listview);
    }

    /**
     * Each history row's first text is its keyword; the words are returned in row order.
     */
    private List<String> history() {
        List<String> words = new ArrayList<>();
        for (View row : rows(historyList())) {
            words.add(texts(row).get(0));
        }
        return words;
    }

    /** Recreated (a rotation), the screen keeps its two fragments, and a hot word still searches. */
    @Test
    public void recreatedSearchKeepsItsTwoFragmentsAndHotWords() {
        // recreate destroys and rebuilds the screen; two children in the content area means the
        // restored fragments were not added a second time.
        ActivityController<SearchDetailActivity> controller = Robolectric.buildActivity(SearchDetailActivity.class).setup();
        controller.recreate();
        search = controller.get();
        assertEquals(2, ((ViewGroup) search.findViewById(R.id.content)).getChildCount());
        GridView hot = (GridView) fragment(search, HotSearchFragment.class).getView().findViewById(R.id.gridview);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 2);
        // Position 2 of the hot words is the same keyword the typed test reads from the grid.
        hot.performItemClick(null, 2, 2);
        assertEquals("经济学", box().getText().toString());
        assertResults("西方经济学（微观部分）");
    }

    @Test
    public void typedHotAndHistoryKeywordsSearchTheCatalogue() {
        open();
        typeAndSearch("考研");
        assertResults("考研政治核心考点", "考研英语词汇", "考研英语真题解析", "考研数学复习全书", "考研政治1000题");

        clearBox();
        assertTrue(fragment(search, HotSearchFragment.class).isVisible());
        GridView hot = (GridView) fragment(search, HotSearchFragment.class).getView().findViewById(R.id.gridview);
        assertEquals("经济学", texts(hot.getAdapter().getView(2, null, hot)).get(0));
        hot.performItemClick(null, 2, 2);
        assertEquals("经济学", box().getText().toString());
        assertResults("西方经济学（微观部分）");

        clearBox();
        // History is newest first: the hot word searched last stands above the typed keyword.
        assertEquals(Arrays.asList("经济学", "考研"), history());
        // Row 1 is the earlier typed keyword, and tapping it must return the same five titles.
        historyList().performItemClick(null, 1, 1);
        assertResults("考研政治核心考点", "考研英语词汇", "考研英语真题解析", "考研数学复习全书", "考研政治1000题");
    }

    @Test
    public void historyKeepsTenNewestFirstWithoutDuplicatesAndClears() {
        open();
        List<String> words = Arrays.asList("高等数学", "线性代数", "英语", "政治", "计算机", "经济", "小说", "历史", "网络", "程序");
        for (String word : words) {
            typeAndSearch(word);
        }
        clearBox();
        // Ten searches fill the history, which must show them exactly in reverse.
        List<String> newestFirst = new ArrayList<>(words);
        java.util.Collections.reverse(newestFirst);
        assertEquals(newestFirst, history());

        // again: moves to the top; a new one pushes the oldest out, also when it is part of a kept one
        typeAndSearch("英语");
        typeAndSearch("代数");
        clearBox();
        // After the ten searches, repeating the third word puts it first with the other nine below
        // in order. The new word then pushes out the oldest, the first word searched, while the
        // kept word that contains it stays, leaving ten.
        assertEquals(Arrays.asList("代数", "英语", "程序", "网络", "历史", "小说", "经济", "计算机", "政治", "线性代数"),
                history());

        View hotView = fragment(search, HotSearchFragment.class).getView();
        // Clearing empties the list and hides the history heading and the clear button; a single
        // new search shows them again with that word alone.
        hotView.findViewById(R.id.clean_history).performClick();
        assertEquals(Arrays.asList(), history());
        assertEquals(View.GONE, hotView.findViewById(R.id.history_text).getVisibility());
        assertEquals(View.GONE, hotView.findViewById(R.id.clean_history).getVisibility());

        typeAndSearch("数学");
        clearBox();
        assertEquals(Arrays.asList("数学"), history());
        assertEquals(View.VISIBLE, hotView.findViewById(R.id.history_text).getVisibility());
        assertEquals(View.VISIBLE, hotView.findViewById(R.id.clean_history).getVisibility());
    }

    @Test
    public void resultsPageUntilAnEmptyPage() {
        open();
        // This keyword gives three results on the first page.
        typeAndSearch("数学");
        assertResults("高等数学（下册）", "线性代数", "考研数学复习全书");
        PullToRefreshListView ptr = (PullToRefreshListView) search.findViewById(R.id.ptr_lv);

        pullUp(ptr);
        // The loading text appears at once and goes when the page answer arrives; the count
        // staying at three shows that the second page added nothing.
        assertTrue(texts(ptr).contains("正在加载..."));
        waitFor(() -> !texts(ptr).contains("正在加载..."));
        assertEquals(3, CatalogueUi.titles(ptr.getRefreshableView()).size());

        // page 2 was empty: no further pull is taken
        pullUp(ptr);
        assertFalse(texts(ptr).contains("正在加载..."));
    }
}
