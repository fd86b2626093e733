/*
 * Drives a list view whose rows come in several kinds. An ItemTypeDelegate names the holder class
 * for each position. The adapter creates that holder by reflection, lets it build the row view,
 * and stores it in the view's tag. getView goes through bindView, which reuses a recycled view or
 * creates a new one, then sets the holder's position and binds the item at that position.
 * getItemViewType gives out view-type numbers in the order holder classes are first seen, and
 * remembers them in a map, so a class keeps its number once it has one.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.talvatro.yunshu.build.AppBuildConfig;
import me.talvatro.yunshu.build.BuildType;
import me.talvatro.yunshu.holder.BaseHolder;
import me.talvatro.yunshu.log.Logger;

public class MultiTypeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<?> items;

    private final ItemTypeDelegate typeDelegate;
    /**
     * Maps each holder class to its view-type number. It is filled in first-seen order and sized
     * from the delegate's type count.
     */
    private final Map<Class<?>, Integer> viewTypeMap;
    protected final Context context;
    protected final Fragment fragment;

    public MultiTypeAdapter(Context context, List<?> items, ItemTypeDelegate typeDelegate) {
        this.context = context;
        fragment = null;
        this.items = items;
        this.typeDelegate = typeDelegate;
        inflater = LayoutInflater.from(context);
        // getViewTypeCount reads typeDelegate, so the delegate must be assigned before this line.
        viewTypeMap = new HashMap<>(getViewTypeCount());
    }

    public View createView(int position) {
        BaseHolder holder = null;
        try {
            // newInstance needs an accessible no-argument constructor in the holder class the
            // delegate returns.
            holder = typeDelegate.getHolderClass(position).newInstance();
            holder.setAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = holder.createView(inflater);
        view.setTag(holder);
        holder.setContext(view.getContext());
        holder.setFragment(fragment);
        return view;
    }

    public View bindView(int position, View view, ViewGroup parent, boolean refreshView) {
        if (view == null) {
            view = createView(position);
        }

        BaseHolder holder = (BaseHolder) view.getTag();
        holder.setPosition(position);
        // When refreshView is false, the view is created if needed and given its position, but its
        // data is left as it was.
        if (refreshView) {
            // release builds swallow binding errors, other builds let them crash
            if (AppBuildConfig.buildType != BuildType.REL) {
                holder.bindData(getItem(position));
            } else {
                try {
                    holder.bindData(getItem(position));
                } catch (RuntimeException e) {
                    Logger.error("ZAdapter", "refresh viewholder error. " + Log.getStackTraceString(e));
                }
            }
        }
        return view;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null instead of throwing. A negative position is not
        // checked.
        return position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        // With a single view type, every row is type 0 and the delegate is not consulted.
        if (getViewTypeCount() != 1) {
            Class<?> clazz = typeDelegate.getHolderClass(position);
            if (viewTypeMap.containsKey(clazz)) {
                viewType = viewTypeMap.get(clazz);
            } else {
                // A new class takes the next free number. With a count of 3, classes A, B and C
                // seen in that order get 0, 1 and 2. A class seen after all the numbers are taken
                // is left at 0.
                int idx = viewTypeMap.size();
                if (idx < getViewTypeCount()) {
                    viewTypeMap.put(clazz, idx);
                    viewType = idx;
                }
            }

        }

        return viewType;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return bindView(position, view, parent, true);
    }

    @Override
    public int getViewTypeCount() {
        return typeDelegate.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return typeDelegate.isItemEnabled(position);
    }

}
