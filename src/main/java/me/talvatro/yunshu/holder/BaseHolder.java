/*
 * Base for item holders that each own one inflated row. createView inflates the layout named by
 * getLayoutId, stores it in rootView and then calls initViews so the subclass can look up its
 * child views. After that, bindData fills those views from one data object each time the row is
 * bound. Subclasses read position and context while binding, so those setters must run before
 * bindData.
 */
package me.talvatro.yunshu.holder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import me.talvatro.yunshu.adaptar.MultiTypeAdapter;

public abstract class BaseHolder {

    /**
     * 每次调用时都要指定layout id
     *
     * @return 布局id
     */
    abstract protected int getLayoutId();

    /**
     * 初始化view的一些值
     *
     * @param o data
     */
    public abstract void bindData(Object o);

    /**
     * 首先必须初始化控件, 当view布局时会被调用
     */
    abstract protected void initViews();

    protected int position;
    protected View rootView;
    protected MultiTypeAdapter adapter;
    protected Context context;
    protected Fragment fragment;


    /**
     * 用inflater创建根布局并初始化控件
     *
     * @param inflater 使用inflater来构造view
     * @return view 返回inflater创建的view对象
     */
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(getLayoutId(), null);
        // This call must come after rootView is assigned, because initViews implementations call
        // findViewById on it.
        initViews();
        return rootView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
