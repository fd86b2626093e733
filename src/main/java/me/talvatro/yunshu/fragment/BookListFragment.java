/*
 * One list screen serves several book sources, chosen by the integer type read from the arguments.
 * onCreateView inflates and binds the views. onActivityCreated then reads the arguments, builds
 * the adapter over the shared books list, sets pull modes and headers, and issues the first load.
 * loadData picks the request by type, and its callbacks append to books, advance page and reset
 * the pull mode, so page, books and the list mode together hold the paging state. search restarts
 * a type-1 list from page one with a new keyword.
 */
package me.talvatro.yunshu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.adaptar.BookListAdapter;
import me.talvatro.yunshu.api.Api;
import me.talvatro.yunshu.api.WishApi;
import me.talvatro.yunshu.api.body.BookBody;
import me.talvatro.yunshu.api.body.CategoriesBody;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.WishBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.book.Book;
import me.talvatro.yunshu.model.book.BookRecommend;
import me.talvatro.yunshu.model.book.Books;
import me.talvatro.yunshu.ui.StateView;
import me.talvatro.yunshu.ui.dialog.ListDialog;
import me.talvatro.yunshu.util.PullDownZoomHelper;

/**
 * Used for searchResult, related book list, categories book list, trending book list.
 */
public class BookListFragment extends BaseFragment {

    /**
     * Bound in onCreateView and set to null by unbind in onDestroyView; callbacks check it for
     * null so responses arriving after the view is gone are skipped.
     */
    @Bind(R.id.ptr_lv)
    PullToRefreshListView ptrLv;
    @Bind(R.id.stateview)
    StateView stateview;

    // 1 search result / 2 related / 3, 4 trending / 5 category books / 6 wish list
    private int type;
    /**
     * Read from the extra_target_id argument and sent as the id in related, trending and category
     * requests; it stays 0 when no arguments are set.
     */
    private int targetId;
    /**
     * Set only through search; a type-1 load sends nothing while it is empty.
     */
    private String keyword;
    /**
     * Shared with the adapter, so callbacks change this list in place and then notify the adapter;
     * only initAdapter replaces the reference, together with the adapter.
     */
    private List<Book> books;
    private BookListAdapter adapter;
    /**
     * Next page to request. Each successful load increments it, and reloads from the start set it
     * back to 1, so the first success after a reset clears books before adding.
     */
    private int page = 1;

    /**
     * Banner header inflated with no parent in onCreateView; it is added to the list only for
     * types 2, 3 and 4.
     */
    private View headView;
    /**
     * Binds ivBanner inside headView, which the fragment's own bind does not reach because
     * headView is not part of the fragment layout.
     */
    private ViewHolder holder;


    public BookListFragment() {
    }

    /**
     * Missing arguments leave type and targetId at 0, and type 0 matches no branch in loadData, so
     * nothing is requested.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            type = getArguments().getInt("extra_type");
            targetId = getArguments().getInt("extra_target_id");
        }
    }


    /**
     * Offers a one-action menu for the wish item at position. Choosing it asks the server to
     * delete that wish and, on success, removes the item locally.
     */
    private void showDeleteDialog(final int position) {
        List<String> actions = new ArrayList<>();
        actions.add("删除");
        ListDialog dialog = new ListDialog(getActivity(), actions);
        dialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(int which) {
                switch (which) {
                    case 0:
                        // The list can change while the menu is open, so the index is checked
                        // again before reading the wish id.
                        if (books.size() > position) {
                            WishBody body = new WishBody();
                            body.setWish_id(books.get(position).getWish_id());
                            new ApiRequest.Builder<>(getActivity())
                                    .setCall(ApiClient.getRetrofit().create(WishApi.class).delWish(body))
                                    .build()
                                    .execute(new ApiCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            // Checked once more because a refresh may have shrunk
                                            // books while the delete request was in flight; an
                                            // error response leaves the item in place.
                                            if (books.size() > position) {
                                                books.remove(position);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void onError(ErrorBody errorBody) {

                                        }
                                    });

                        }
                        break;

                }
            }
        });
        dialog.show();
    }

    private void initAdapter() {
        books = new ArrayList<>();
        // A view built again starts from an empty list, so paging starts again too.
        page = 1;
        if (type == 6) {
            adapter = new BookListAdapter(getActivity(), books, 2);
        } else {
            adapter = new BookListAdapter(getActivity(), books);
        }
    }

    /**
     * Must run after initAdapter and onCreateView, since it uses adapter, holder and headView.
     */
    private void initListView() {
        ptrLv.setAdapter(adapter);
        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED); // default disabled
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1, and the success callback then clears books before
                // adding the fresh page. Pull-up keeps page, which already points past the last
                // loaded page.
                page = 1;
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }
        });

        // add banner head to recommended book lists
        if (type == 2 || type == 3 || type == 4) {
            // The mode stays DISABLED here, so recommended lists load once and never page or
            // refresh by pulling.
            PullDownZoomHelper pullDownZoomHelper = new PullDownZoomHelper();
            pullDownZoomHelper.attach(ptrLv.getRefreshableView(), holder.ivBanner);
            ptrLv.getRefreshableView().addHeaderView(headView);
            ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
        } // wish list: long press to delete
        else if (type == 6) {
            // Only pull-down is allowed until the first response; the wish callback switches to
            // PULL_FROM_END while more pages remain.
            ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            ptrLv.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions are shifted by one before indexing books, matching the item click
                    // handler below. Returning true consumes the long press, so no click follows
                    // it.
                    showDeleteDialog(position - 1);
                    return true;
                }
            });
            ptrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // For a clicked position P the book at P - 1 is opened; the size check skips
                    // positions past the end of books.
                    if (books.size() > position - 1) {
                        BookDetailActivity.start(getActivity(), books.get(position - 1).getId());
                    }
                }
            });
        }
        initEmptyView();
    }

    private void initEmptyView() {
        // Sets up the view for state 3, which the books and wish callbacks show on errors and on
        // empty lists.
        View v = stateview.getStateView(3); // empty state
        TextView tvEmpty = (TextView) v.findViewById(R.id.tv_empty);
        if (type == 6) {
            tvEmpty.setText("心愿清单空空如也~");
        } else {
            tvEmpty.setText("暂无结果");
        }
        ((ImageView) v.findViewById(R.id.iv_empty)).setImageResource(R.drawable.search_noresult);
        ((TextView) v.findViewById(R.id.empty)).setVisibility(View.GONE);
    }

    /**
     * Sends one request for the current type and page; each branch routes its response to a
     * callback that updates books, page and the pull mode.
     */
    private void loadData() {
        stateview.showState(0); // no state page while loading
        // search result
        if (type == 1) {
            if (!TextUtils.isEmpty(keyword)) {
                BookBody body = new BookBody(keyword, AppManager.getInstance().getCityId(), "" + page);
                new ApiRequest<>(getActivity(), ApiClient.getRetrofit().create(Api.class).search(body))
                        .execute(booksCallback);
            }
        }
        // related books
        else if (type == 2) {
            // Recommendation requests carry no page, so every load of types 2 to 4 fetches the
            // same data.
            new ApiRequest<>(getActivity(), ApiClient.getRetrofit()
                    .create(Api.class)
                    .getRecommendBooks("1", "" + targetId))
                    .execute(recommendCallback);
        } // trending books
        else if (type == 3 || type == 4) {
            new ApiRequest<>(getActivity(), ApiClient.getRetrofit()
                    .create(Api.class)
                    .getRecommendBooks("0", "" + targetId))
                    .execute(recommendCallback);
        } // books under sub categories
        else if (type == 5) {
            // Asks for chunks of 10 books for the current city; the empty second argument is
            // passed as is.
            CategoriesBody body = new CategoriesBody("" + AppManager.getInstance().getCityId(), "", "" + page, "10");
            new ApiRequest<>(getActivity(), ApiClient.getRetrofit()
                    .create(Api.class)
                    .getCategoriesBooks(body, targetId + ""))
                    .execute(booksCallback);
        } else if (type == 6) {
            new ApiRequest.Builder<>(getActivity())
                    .setCall(ApiClient.getRetrofit().create(WishApi.class)
                            .getWishList(AppManager.getInstance().getSignedInUserId(), page + "", "10"))
                    .build()
                    .execute(new ApiCallback<Books>() {
                        @Override
                        public void onSuccess(Books response) {
                            if (ptrLv != null) {
                                ptrLv.onRefreshComplete();
                                // page is 1 on the first load and after pull-down, so only those
                                // loads replace the list; later pages append.
                                if (page == 1) books.clear();

                                // Example: pager at 1 of 3 switches to PULL_FROM_END for the next
                                // page. At 3 of 3, or with no pager, it returns to
                                // PULL_FROM_START, so pull-down is possible only once the last
                                // page is loaded.
                                if (response.getPager() != null
                                        && response.getPager().getCurrPage() < response.getPager().getPages()) {
                                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                                } else {
                                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }

                                if (response.getList() != null) {
                                    books.addAll(response.getList());
                                }
                                adapter.notifyDataSetChanged();
                                page++;

                                // Shown only when the whole list is empty, not when one later page
                                // brings nothing.
                                if (books.size() == 0) {
                                    stateview.showState(3);
                                }
                            }
                        }

                        @Override
                        public void onError(ErrorBody errorBody) {
                            // page is left unchanged on failure, so the next pull requests the
                            // same page again.
                            if (ptrLv != null) {
                                ptrLv.onRefreshComplete();
                                stateview.showState(3);
                            }
                        }
                    });
        }
    }

    /**
     * Ignored until the fragment is added. Clears the visible list right away so old results do
     * not linger while the new search loads. keyword survives view rebuilds, since initAdapter
     * resets only books and page.
     */
    public void search(String keyword) {
        if (isAdded()) {
            books.clear();
            adapter.notifyDataSetChanged();

            this.keyword = keyword;
            page = 1;
            loadData();
        }
    }

    /**
     * Handles search results and category pages.
     */
    private ApiCallback<Books> booksCallback = new ApiCallback<Books>() {
        @Override
        public void onError(ErrorBody errorBody) {
            if (ptrLv != null) {
                ptrLv.onRefreshComplete();
                stateview.showState(3);
            }
        }

        @Override
        public void onSuccess(Books response) {
            if (ptrLv != null) {
                ptrLv.onRefreshComplete();
                // Only a load from page 1 replaces the list. The mode set next keeps pull-up on
                // after any non-empty page, so a search keeps paging until a page comes back
                // empty. For example, pages of 10, 10, 3 and 0 books disable pull-up after the
                // fourth request.
                if (page == 1) books.clear();

                // refresh
                if (response.getBooks() == null
                        || response.getBooks().size() == 0) {
                    ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                }

                // Category responses override that rule with the pager: current 2 of 3 leaves
                // PULL_FROM_END on, while 3 of 3 or a missing pager disables pulling.
                if (type == 5) {
                    if (response.getPager() != null
                            && response.getPager().getCurrPage() < response.getPager().getPages()) {
                        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }

                if (response.getBooks() != null) {
                    books.addAll(response.getBooks());
                }
                adapter.notifyDataSetChanged();
                page++;

                // The empty state appears only when nothing at all is loaded.
                if (books.size() == 0) {
                    stateview.showState(3);
                }
            }
        }
    };

    /**
     * Serves types 2, 3 and 4. It ignores errors, and a response without a list or book set leaves
     * books, page and the banner as they were.
     */
    private ApiCallback<BookRecommend> recommendCallback = new ApiCallback<BookRecommend>() {
        @Override
        public void onError(ErrorBody errorBody) {
        }

        @Override
        public void onSuccess(BookRecommend response) {
            if (response.getList() != null && response.getList().getBooks() != null) {
                if (page == 1) books.clear();
                books.addAll(response.getList().getBooks());
                adapter.notifyDataSetChanged();
                // The banner image comes from the response's path and loads into the header view
                // bound by holder. page matters here only for deciding whether to clear books.
                ImageLoader.getInstance().displayImage(response.getList().getPath(), holder.ivBanner);
                page++;
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadArguments();
        initAdapter();
        initListView();
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_list, container, false);
        // Inflated without a parent so it can later be added as a list header; holder binds its
        // banner separately.
        headView = inflater.inflate(R.layout.layout_book_recommend_head, null, false);
        ButterKnife.bind(this, v);
        holder = new ViewHolder(headView);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls ptrLv and stateview, and the callbacks' null checks rely on that to drop
        // late responses; holder is not unbound.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Holds the views of headView; ivBanner receives the recommendation banner image.
     */
    static class ViewHolder {
        @Bind(R.id.iv_banner)
        ImageView ivBanner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
