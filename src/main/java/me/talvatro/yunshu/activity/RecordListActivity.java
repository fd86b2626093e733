/*
 * Lists paged account records of one of two kinds, chosen by the "extra_type" extra: 1 for the
 * money record list and 2 for the score record list. onCreate builds an empty adapter, sets the
 * title and requests page 1. Each successful response replaces (on page 1) or extends the list,
 * enables pulling from the end only while more pages remain, and advances page. canLoad keeps a
 * second request from starting while one is pending.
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
import me.talvatro.yunshu.adaptar.RecordListAdapter;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.model.user.Record;
import me.talvatro.yunshu.model.user.RecordBean;

public class RecordListActivity extends BaseActivity {
    /**
     * Any value other than 1 or 2 leaves the default title and makes loadRecords send nothing.
     */
    private int type;
    @Bind(R.id.ptr_lv)
    PullToRefreshListView ptrLv;
    private List<Record> records;
    private RecordListAdapter adapter;
    /**
     * The next page to request, counted from 1; it advances only after a successful response.
     */
    private int page = 1;
    /**
     * False while a request is in flight; both callback branches set it back to true.
     */
    private boolean canLoad = true;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RecordListActivity.class);
        intent.putExtra("extra_type", type);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("extra_type", 0);
        }
    }

    private void setupAdapter() {
        records = new ArrayList<>();
        adapter = new RecordListAdapter(this, records, type);
        ptrLv.setAdapter(adapter);
    }

    private void setupViews() {
        initTitleBar();
        if (type == 1) {
            tvTitle.setText("零钱明细");
        } else if (type == 2) {
            tvTitle.setText("积分明细");
        }
        // Pulling stays off until the first response shows there are more pages.
        ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Restarting at page 1 makes the success handler clear the old records first.
                page = 1;
                loadRecords();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadRecords();
            }
        });
    }

    private void loadRecords() {
        // Drops the call while a request is pending, so pulls cannot queue duplicate pages.
        if (!canLoad) {
            return;
        }
        if (type == 1) {
            canLoad = false;
            final ApiRequest<RecordBean> request =
                    new ApiRequest<>
                            (this, ApiClient.getRetrofit().create(UserApi.class).getMoneyRecordList(page + ""));
            request.execute(recordCallback);
        } else if (type == 2) {
            canLoad = false;
            final ApiRequest<RecordBean> request =
                    new ApiRequest<>
                            (this, ApiClient.getRetrofit().create(UserApi.class).getScoreRecordList(page + ""));
            request.execute(recordCallback);
        }
    }

    private ApiCallback<RecordBean> recordCallback = new ApiCallback<RecordBean>() {
        @Override
        public void onError(ErrorBody errorBody) {
            canLoad = true;
            ptrLv.onRefreshComplete();
        }

        @Override
        public void onSuccess(RecordBean recordBean) {
            canLoad = true;
            ptrLv.onRefreshComplete();
            // Page 1 replaces the list; later pages append to it.
            if (page == 1) {
                records.clear();
            }
            // For example, currPage 2 of 3 pages allows pulling from the end for page 3, while
            // currPage 3 of 3, or no pager at all, disables pulling.
            if (recordBean.getPager() != null && recordBean.getPager().getCurrPage() < recordBean.getPager().getPages()) {
                ptrLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            } else {
                ptrLv.setMode(PullToRefreshBase.Mode.DISABLED);
            }
            if (type == 1) {
                if (recordBean.getMoneyRecords() != null) {
                    records.addAll(recordBean.getMoneyRecords());
                }
            } else if (type == 2) {
                if (recordBean.getScoreRecords() != null) {
                    records.addAll(recordBean.getScoreRecords());
                }
            }
            adapter.notifyDataSetChanged();
            // Incremented last, so the checks above still see the page that was just loaded.
            page++;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_list);
        ButterKnife.bind(this);
        readIntentExtras();
        setupAdapter();
        setupViews();
        loadRecords();
    }
}
