/*
 * Lists categories, each row showing the category name above a grid of its sub-categories, which a
 * nested BookStacksGirdAdapter fills. Rows are recycled through a ViewHolder in the view's tag.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.category.Category;

public class BookStacksAdapter extends BaseListAdapter {
    public BookStacksAdapter(Context context, List<Category> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_book_stack_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Category cate = (Category) items.get(position);
        if (cate != null) {
            // A new grid adapter is built on every call, including for recycled rows, so a
            // recycled row's grid switches to the current category's sub-categories.
            BookStacksGirdAdapter adapter = new BookStacksGirdAdapter
                    (context, cate.getSubCates());
            holder.gridview.setAdapter(adapter);
            holder.tvCategory.setText(cate.getName());
        }
        return view;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.tv_category)
        TextView tvCategory;
        @Bind(R.id.gridview)
        GridView gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
