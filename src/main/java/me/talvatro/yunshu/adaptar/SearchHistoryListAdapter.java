package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.talvatro.yunshu.R;

/**
 * Search history, one keyword per row. The list given is kept and refilled in place by its owner.
 */
public class SearchHistoryListAdapter extends BaseListAdapter {

    public SearchHistoryListAdapter(Context context, List<String> keywords) {
        super(context, keywords);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_history)).setText((String) items.get(position));
        return convertView;
    }
}
