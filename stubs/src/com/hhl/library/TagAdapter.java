// Stand-in for the FlowTagLayout library (com.hhl.library): the tag adapter, one bordered label
// per item showing String.valueOf(item), filled while selected.
package com.hhl.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the items, null counting as empty, and styles each as a TextView whose
 * selected state gives white text on the accent fill, otherwise dark gray on white with a light
 * gray border.
 */
public class TagAdapter extends BaseAdapter {

    private static final int ACCENT = 0xffff5722;

    private final Context context;
    private final List<Object> items = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    public void clearAndAddAll(List<?> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        tag.setText(String.valueOf(items.get(position)));
        tag.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
        tag.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.DKGRAY}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, shape(ACCENT, ACCENT, dp));
        background.addState(new int[]{}, shape(Color.WHITE, Color.LTGRAY, dp));
        tag.setBackground(background);
        return tag;
    }

    private static GradientDrawable shape(int fill, int border, int dp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setStroke(dp, border);
        shape.setCornerRadius(4 * dp);
        return shape;
    }
}
