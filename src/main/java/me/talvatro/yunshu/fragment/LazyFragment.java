/*
 * Delays the network request until the fragment's views are set up and it is visible to the user.
 * onActivityCreated runs readArguments, initData and initViews in that order, then marks the view
 * as created. setUserVisibleHint records visibility and calls onBecomeVisible, which calls
 * lazyLoad only while no data has been loaded. Visibility and view creation can happen in either
 * order, so the subclasses here also call lazyLoad after onActivityCreated.
 */
package me.talvatro.yunshu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 延迟加载的fragment,只有在getUserVisibleHint设置为true的时候才会请求数据
 *
 */
public abstract class LazyFragment extends BaseFragment {
    /**
     * 读取传入的参数
     */
    protected abstract void readArguments();

    /**
     * @desc 初始化一些加载的数据，不能从网络获取
     */
    protected abstract void initData();

    /**
     * 一些view的初始化操作
     */
    protected abstract void initViews();

    /**
     * 加载从网络获取的数据
     */
    protected abstract void requestData();

    /**
     * 界面对用户可见时触发的方法
     */
    protected void onBecomeVisible() {
        if (!isDataLoaded) {
            lazyLoad();
        }
    }

    protected void onBecomeInvisible() {

    }

    /**
     * 网络数据是否已经加载
     */
    protected boolean isDataLoaded = false;

    /**
     * 视图是否已经初始化
     */
    protected boolean isViewCreated = false;

    /**
     * 当前Fragment是否处于可见状态标志
     */
    protected boolean isVisibleToUser = false;

    protected void lazyLoad() {
        if (canLoad()) {
            requestData();
            // Set as soon as requestData starts, not when its response arrives, so onBecomeVisible
            // does not start a second load even if the request later fails.
            isDataLoaded = true;
        }
    }

    protected boolean canLoad() {
        return isViewCreated && isVisibleToUser;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initData();
        initViews();

        // Set only after initViews, so canLoad stays false until the views that requestData writes
        // to are ready.
        isViewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // If visibility is reported before onActivityCreated, canLoad is false and nothing loads,
        // but the flag is kept for the later lazyLoad.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onBecomeVisible();
        } else {
            this.isVisibleToUser = false;
            onBecomeInvisible();
        }
    }

}
