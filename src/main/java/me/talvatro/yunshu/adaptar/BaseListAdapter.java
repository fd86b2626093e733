/*
 * Shared base for list adapters that keeps a context, an inflater built from it and an untyped
 * item list; subclasses supply getView and cast items themselves, while counting, lookup and ids
 * come from here.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView适配器的基类
 */
public abstract class BaseListAdapter extends BaseAdapter {

    protected List<?> items = null;

    protected final Context context;

    protected final LayoutInflater inflater;

    public BaseListAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ((position < getCount() && position >= 0) && (items != null)) ? items.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow the row order rather than the items.
        return position;
    }

}
