/*
 * Shows a list of book categories next to a content frame that holds one BookStacksFragment per
 * category. onCreate binds views, creates the empty lists, the adapter and the fragment manager,
 * wires row taps, then loads the categories. On success the category list is refilled, one
 * fragment is made per category in the same order, and the first tab is selected. categories and
 * fragments are parallel lists, so index i in one belongs to index i in the other, and selectTab
 * relies on that.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.TextListAdapter;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.fragment.BookStacksFragment;
import me.talvatro.yunshu.model.category.Categories;
import me.talvatro.yunshu.model.category.Category;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;

/**
 * 书架分类
 */
public class BookStacksActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.content)
    FrameLayout content;

    /**
     * The adapter holds this same list instance, so clear and addAll change what it shows once
     * notifyDataSetChanged runs.
     */
    private List<Category> categories;
    private List<BookStacksFragment> fragments;
    private TextListAdapter adapter;

    private FragmentManager fragmentManager;

    /**
     * Shows the fragment at position and hides all others, adding it lazily under the tag
     * "category" plus its id, then flags only that category as selected. For position 2 of 4,
     * fragment 2 is added if needed and shown, 0, 1 and 3 are hidden, and only category 2 is
     * marked selected. Each show or hide is its own commit that allows state loss.
     */
    private void selectTab(int position) {

        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                // Once the activity is finishing, no transactions are started.
                if (!isFinishing()) {
                    if (i == position) {
                        // Fragments found by tag after recreation are already added, so only new
                        // ones are added here. The tag must match the lookup in createFragments.
                        if (!fragments.get(i).isAdded()) {
                            fragmentManager.beginTransaction()
                                    .add(R.id.content, fragments.get(i), "category" + categories.get(i).getId())
                                    .commitAllowingStateLoss();
                        }
                        fragmentManager.beginTransaction()
                                .show(fragments.get(i))
                                .commitAllowingStateLoss();
                    } else {
                        fragmentManager.beginTransaction()
                                .hide(fragments.get(i))
                                .commitAllowingStateLoss();
                    }
                }
            }

            // With empty lists both loops are skipped, so selectTab(0) before any data changes
            // nothing but a redraw.
            if (categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    if (i == position) {
                        categories.get(i).setIsSelect(true);
                    } else {
                        categories.get(i).setIsSelect(false);
                    }
                }
                // Redraws the rows so the new selection flags are shown.
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 启动{@link BookStacksActivity}
     *
     * @param context Context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BookStacksActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapters() {
        // Must run before loadCategories, because its callback fills these lists and uses the
        // adapter and the fragment manager.
        fragments = new ArrayList<>();
        categories = new ArrayList<>();

        adapter = new TextListAdapter(this, categories);
        listview.setAdapter(adapter);

        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 初始化Listeners
     */
    private void initListeners() {

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTab(position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_search:
                SearchDetailActivity.start(this, 0);
                break;
        }
    }

    /**
     * 加载categories
     */
    private void loadCategories() {

        Api api = ApiClient.getRetrofit().create(Api.class);

        ApiRequest<Categories> request =
                new ApiRequest<>(this, api.getCategories(AppManager.getInstance().getCityId()));

        request.execute(new ApiCallback<Categories>() {
            @Override
            public void onError(ErrorBody error) {

            }

            @Override
            public void onSuccess(final Categories result) {
                // A null list leaves the current categories and fragments unchanged.
                if (result.getCategories() != null) {

                    categories.clear();

                    categories.addAll(result.getCategories()); //加入数据源

                    adapter.notifyDataSetChanged();

                    // 创建fragments
                    createFragments();

                    // The first category is selected only after the fragments exist, since
                    // selectTab indexes into them.
                    selectTab(0);
                }
            }
        });
    }

    /**
     * 创建fragments
     */
    private void createFragments() {
        if (categories != null) {
            // Clearing first keeps fragments the same length as categories when a load repeats.
            fragments.clear(); // 清空fragments列表

            for (int i = 0; i < categories.size(); i++) {
                // A recreated screen gets back the fragment it had added for this category.
                BookStacksFragment fragment = (BookStacksFragment) fragmentManager.findFragmentByTag("category" + categories.get(i).getId());
                if (fragment == null) {
                    // A new fragment gets its category id under "extra_id" and is only added to
                    // the frame when its tab is first selected.
                    fragment = new BookStacksFragment();
                    Bundle args = new Bundle();
                    args.putInt("extra_id", categories.get(i).getId());
                    fragment.setArguments(args);
                }
                fragments.add(fragment);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_stacks);
        ButterKnife.bind(this);

        // The lists and adapter must exist before the click listener and the load callback can use
        // them.
        initAdapters();
        initListeners();
        loadCategories();
    }
}
