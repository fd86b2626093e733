/*
 * Shows the logged-in user's browsing history as a paged pull-to-refresh list of Cart rows.
 * onCreate builds the adapter over the carts list, wires up the list, then requests page 1.
 * Pull-down restarts from page 1 and pull-up asks for the next page. Each success either replaces
 * the list (page 1) or extends it, then moves page on. Pull-up is turned on only while the
 * server's pager reports more pages. The canLoad flag keeps at most one request running at a time.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.ItemTypeDelegate;
import me.talvatro.yunshu.adaptar.MultiTypeAdapter;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.PageBody;
import me.talvatro.yunshu.config.HistoryRowTypes;
import me.talvatro.yunshu.holder.BaseHolder;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.model.cart.HistoryBean;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.SessionManager;

public class BrowserHistoryActivity extends BaseActivity {

    /**
     * Backing list shared by reference with the adapter, so it is cleared and filled in place and
     * the adapter is told afterwards.
     */
    private List<Cart> carts;
    private MultiTypeAdapter adapter;
    /**
     * Page to ask for next; starts at 1 and goes up by one after each successful load.
     */
    private int page = 1;
    /**
     * True when no request is running and a new load may start. It is cleared when a request
     * starts and set again when that request ends, on success or error.
     */
    private boolean canLoad = true;

    /**
     * Logged-out callers get a toast and the login screen instead of this activity.
     */
    public static void start(Context context) {
        if (SessionManager.isLoggedIn()) {
            context.startActivity(new Intent(context, BrowserHistoryActivity.class));
        } else {
            ToastUtil.showToast(context, "请先登录");
            LoginActivity.start(context);
        }
    }

    @Bind(R.id.ptr_lv)
    PullToRefreshListView ptrLv;

    private void initAdapter() {
        carts = new ArrayList<>();
        adapter = new MultiTypeAdapter(this, carts, new ItemTypeDelegate() {

            @Override
            public int getViewTypeCount() {
                return HistoryRowTypes.getTypeCount();
            }

            @Override
            public Class<? extends BaseHolder> getHolderClass(int position) {
                // The holder depends on each cart's type, so every type the server returns must be
                // one HistoryRowTypes knows.
                return HistoryRowTypes.getHolderClass(carts.get(position).getType());
            }

            @Override
            public boolean isItemEnabled(int position) {
                return true;
            }
        });
    }

    private void initView() {
        initTitleBar();
        tvTitle.setText("浏览历史");
        ptrLv.setAdapter(adapter);
        // Pull-up starts off and is enabled only once a response shows further pages.
        ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes the next success clear the list before adding rows.
                page = 1;
                loadHistory();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadHistory();
            }
        });
    }

    /**
     * A call made while a request is pending is ignored; the page sent is whatever page holds when
     * the call starts.
     */
    private void loadHistory() {
        if (canLoad) {
            canLoad = false;
            // PageBody takes the page number as a string, so page 2 is sent as "2".
            new ApiRequest<>(this, ApiClient.getRetrofit().create(UserApi.class).getHistory(new PageBody(page + "")))
                    .execute(new ApiCallback<HistoryBean>() {
                        @Override
                        public void onError(ErrorBody errorBody) {
                            canLoad = true;
                            ptrLv.onRefreshComplete();
                        }

                        @Override
                        public void onSuccess(HistoryBean historyBean) {
                            canLoad = true;
                            ptrLv.onRefreshComplete();
                            if (page == 1) {
                                carts.clear();
                            }
                            // Example: currPage 1 of pages 3 gives BOTH, so pull-up can fetch page
                            // 2; currPage 3 of 3, or no pager at all, leaves only pull-down.
                            if (historyBean.getPager() != null) {
                                if (historyBean.getPager().getCurrPage() < historyBean.getPager().getPages()) {
                                    ptrLv.setMode(PullToRefreshBase.Mode.BOTH);
                                } else {
                                    ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else {
                                ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            // A null history list adds nothing but still counts as a loaded page.
                            if (historyBean.getHistories() != null) {
                                carts.addAll(historyBean.getHistories());
                            }
                            adapter.notifyDataSetChanged();
                            // Runs after the page-1 check above, so a refresh that sent page 1
                            // clears first and then leaves page at 2.
                            page++;
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_history);
        ButterKnife.bind(this);
        initAdapter();
        initView();
        loadHistory();
    }
}
