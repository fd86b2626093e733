/*
 * Shows a list of keyword strings as grid cells, one name view per string, and uses the base class
 * for count and item lookup.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.talvatro.yunshu.R;

/**
 * 热门关键字适配器
 */
public class HotKeywordAdapter extends BaseListAdapter {

    /**
     * Items must be strings, since getView casts each element to String.
     */
    public HotKeywordAdapter(Context context, List<String> items) {
        super(context, items);
    }

    public static class HotKeywordViewHolder {
        TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotKeywordViewHolder holder;
        // The cell layout is inflated once per new view, and its text view is kept in a holder
        // stored as the view's tag, so recycled cells skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_hot_gridview, parent, false);

            holder = new HotKeywordViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_hot_name);
            convertView.setTag(holder);
        } else {
            holder = (HotKeywordViewHolder) convertView.getTag();
        }

        // The position is within items because the base class reports items.size() as the count.
        holder.nameView.setText((String) items.get(position));
        return convertView;
    }
}
