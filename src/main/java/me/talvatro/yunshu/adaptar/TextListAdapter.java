/*
 * Shows categories as a list of names. The selected category gets its own text color on a white
 * background, and the others get another text color with the activity background color.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.category.Category;

public class TextListAdapter extends BaseListAdapter {
    public TextListAdapter(Context context, List<Category> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_text_list, null);
            // The holder is created empty and then filled by calling ButterKnife.bind on it with
            // the new row view.
            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Items must be Category objects, and each one's selection flag decides its styling.
        Category category = (Category)items.get(position);
        holder.text.setText(category.getName());
        // Both branches set the text and background colors, because a recycled row may come from a
        // category with the other selection state.
        if(category.isSelect()){
            holder.text.setTextColor(context.getResources().getColor(R.color.text_blue));
            holder.text.setBackgroundColor(Color.WHITE);
        }else{
            holder.text.setTextColor(context.getResources().getColor(R.color.text_deep_gray));
            holder.text.setBackgroundColor(context.getResources().getColor(R.color.color_activity_bg));
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.text) TextView text;
    }
}
