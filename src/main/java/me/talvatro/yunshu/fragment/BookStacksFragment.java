/*
 * Lists the child categories of one category id taken from the arguments. onActivityCreated reads
 * the id, builds the adapter over a shared list, attaches the header and adapter, then fetches the
 * children once. The success callback refills the shared list in place and notifies the adapter.
 */
package me.talvatro.yunshu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.BookStacksAdapter;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.category.Categories;
import me.talvatro.yunshu.model.category.Category;

/**
 * Display sub categories
 */
public class BookStacksFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;

    /**
     * Read from extra_id; it stays 0 when no arguments are given and is sent as text in the
     * request.
     */
    private int categoryId;
    private List<Category> categories;
    private BookStacksAdapter adapter;

    private View headView;

    public BookStacksFragment() {
    }

    private void loadArguments() {
        if (getArguments() != null) {
            categoryId = getArguments().getInt("extra_id");
        }
    }

    private void initAdapter() {

        categories = new ArrayList<>();
        adapter = new BookStacksAdapter(getActivity(), categories);
    }

    private void initListView() {
        // The header goes in before setAdapter, which older ListView versions require. Passing
        // false makes it unselectable, so it takes no item clicks.
        listview.addHeaderView(headView, null, false);
        listview.setAdapter(adapter);
    }

    private void loadCategories() {
        new ApiRequest<>(getActivity(), ApiClient.getRetrofit().create(Api.class).getCateChild(categoryId + ""))
                .execute(new ApiCallback<Categories>() {
                    @Override
                    public void onError(ErrorBody errorBody) {

                    }

                    @Override
                    public void onSuccess(Categories response) {
                        // Clearing first makes a repeated load replace the entries rather than
                        // duplicate them. A null category list leaves it empty, and errors change
                        // nothing.
                        categories.clear();
                        if (response.getCategories() != null) categories.addAll(response.getCategories());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadArguments();
        initAdapter();
        initListView();

        loadCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_stacks, container, false);

        // Inflated with no parent so it can be added as a header in initListView.
        headView = inflater.inflate(R.layout.layout_book_stacks_head, null, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
