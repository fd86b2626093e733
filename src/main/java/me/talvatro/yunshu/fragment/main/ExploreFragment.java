/*
 * Loads the whole course list once the fragment is set up and visible, and reloads it whenever the
 * user pulls down. There is no paging: each successful response replaces the list's contents, and
 * pulling up does nothing. canRequest blocks overlapping requests, and both callbacks reset it.
 * LazyFragment's order of calls means the list and adapter exist before any request is made.
 */
package me.talvatro.yunshu.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.CourseGirdListAdapter;
import me.talvatro.yunshu.api.ExploreApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.fragment.LazyFragment;
import me.talvatro.yunshu.model.course.CourseList;
import me.talvatro.yunshu.model.course.CourseResult;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;

/**
 *课程列表fragment
 *
 */
public class ExploreFragment extends LazyFragment{
    @Bind(R.id.ptr_lv)
    PullToRefreshListView ptrLv;

    private boolean canRequest = true;
    private CourseGirdListAdapter courseAdapter;
    private List<CourseList> courseList;

    @Override
    protected void readArguments() {

    }

    @Override
    protected void initData() {
        courseList = new ArrayList<>();
        // The adapter wraps courseList, which onSuccess clears and refills in place.
        courseAdapter = new CourseGirdListAdapter(getContext(), courseList);
    }

    @Override
    protected void initViews() {
        ptrLv.setAdapter(courseAdapter);
        ptrLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Calls requestData directly instead of lazyLoad, so a pull-down reloads even
                // after the first load; canRequest still blocks overlapping requests.
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }


    @Override
    protected void requestData() {
        if (canRequest) {
            // Cleared before the asynchronous call and reset in both callbacks.
            canRequest = false;
            new ApiRequest.Builder<>(getActivity())
                    .setCall(ApiClient.getRetrofit().create(ExploreApi.class).getCourseList())
                    .build()
                    .execute(new ApiCallback<CourseResult>() {
                        @Override
                        public void onError(ErrorBody errorInfo) {
                            // ptrLv is null once onDestroyView has unbound the views.
                            if (ptrLv != null) ptrLv.onRefreshComplete();
                            // Reset even when the view is gone, so a later pull can request again.
                            canRequest = true;
                        }

                        @Override
                        public void onSuccess(CourseResult result) {
                            if (ptrLv != null) ptrLv.onRefreshComplete();
                            canRequest = true;
                            // A null result or null list leaves the current courses on screen;
                            // otherwise they are replaced, for example 5 shown and 8 returned
                            // leaves 8 shown.
                            if (result != null && result.getResult() != null) {
                                courseList.clear();
                                courseList.addAll(result.getResult());
                                courseAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests here if visibility was reported before the view existed; otherwise
        // setUserVisibleHint starts the load later.
        lazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        // ptrLv is bound here, before onActivityCreated calls initViews, which uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets ptrLv to null, which the request callbacks check before ending the refresh.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (courseList == null)
            lazyLoad();
    }
}
