/*
 * A search screen whose mode comes from the "extra_type" extra. Only mode 0 sets a hint, creates
 * the book list and hot search fragments, and runs searches. Both fragments sit in R.id.content. A
 * search shows the results and hides the hot list, and clearing the field does the reverse. A
 * search can start from the keyboard's search action or from a tapped hot keyword. Each mode-0
 * search is saved with SearchHistory and hides the soft keyboard.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.fragment.BookListFragment;
import me.talvatro.yunshu.fragment.HotSearchFragment;
import me.talvatro.yunshu.ui.CleanEditText;
import me.talvatro.yunshu.action.SearchHistory;

public class SearchDetailActivity extends BaseActivity {

    @Bind(R.id.et_search)
    CleanEditText etSearch;
    private int searchType;
    private HotSearchFragment hotSearchFragment;
    private FragmentManager fragmentManager;
    private BookListFragment bookListFragment;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SearchDetailActivity.class);
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
        }
    }

    private void search(String keyword) {
        // In any mode other than 0, nothing is searched and only the keyboard is hidden.
        if (searchType == 0) {
            bookListFragment.search(keyword);
            // The results are filled first, then shown, and the hot list is hidden. Each step is
            // its own committed transaction.
            fragmentManager.beginTransaction().show(bookListFragment).commit();
            fragmentManager.beginTransaction().hide(hotSearchFragment).commit();
            SearchHistory.saveHistory(this, keyword);
        }
        setSoftInputVisible(false);
    }

    private void initData() {
        searchType = getIntent().getIntExtra("extra_type", 0);
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        if (searchType == 0) {
            // A recreated screen gets both fragments back from the fragment manager.
            bookListFragment = (BookListFragment) fragmentManager.findFragmentByTag("book_list");
            hotSearchFragment = (HotSearchFragment) fragmentManager.findFragmentByTag("hot_search");
            // A missing book list is taken to mean neither fragment exists, so both are created
            // together under the tags looked up above.
            if (bookListFragment == null) {
                bookListFragment = new BookListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("extra_type", 1);
                bookListFragment.setArguments(bundle);
                // The tag used here is the one findFragmentByTag looks for on recreation.
                fragmentManager.beginTransaction().add(R.id.content, bookListFragment, "book_list").commit();

                hotSearchFragment = new HotSearchFragment();
                fragmentManager.beginTransaction().add(R.id.content, hotSearchFragment, "hot_search").commit();
            }
            // The listener is set in every onCreate, on a new or restored fragment, so keyword
            // taps always reach this activity instance.
            hotSearchFragment.setListener(new HotSearchFragment.OnKeywordClickListener() {
                @Override
                public void onKeywordClick(String keyword) {
                    etSearch.setText(keyword);
                    // Putting the cursor after the keyword leaves the field ready for further
                    // typing.
                    etSearch.setSelection(keyword.length());
                    search(keyword);
                }
            });
        }
    }

    private void initSearchView() {
        if (searchType == 0) {
            etSearch.setHint(getString(R.string.search_book_hint));
        }

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(etSearch.getText().toString());
                }
                // Returning false lets the editor's default handling of the action continue after
                // the search.
                return false;
            }
        });

        etSearch.setClearListener(new CleanEditText.ClearListener() {
            @Override
            public void onClear() {
                // The searchType check keeps non-zero modes, where the fragments were never set,
                // from touching them.
                if (searchType == 0) {
                    fragmentManager.beginTransaction().hide(bookListFragment).commit();
                    fragmentManager.beginTransaction().show(hotSearchFragment).commit();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        ButterKnife.bind(this);
        // searchType must be read before the two init calls that branch on it. initFragments runs
        // before initSearchView so the fragments exist before the clear listener can use them.
        initData();
        initFragments();
        initSearchView();
    }
}
