/*
 * Fills the grid of sub-categories inside a category row. Each cell shows the name, loads the
 * picture from the category's path through the shared ImageLoader, and opens BookListActivity for
 * that category when tapped. Cells are recycled through a ViewHolder in the view's tag.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.BookListActivity;
import me.talvatro.yunshu.model.category.Category;

public class BookStacksGirdAdapter extends BaseListAdapter {
    public BookStacksGirdAdapter(Context context, List<Category> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_book_stack_gird, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Category category = (Category) items.get(position);
        // A null category leaves the recycled cell's text, image and listener as they were.
        if (category != null) {
            holder.tvPage.setText(category.getName());
            ImageLoader.getInstance().displayImage(category.getPath(), holder.pageIv);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the fixed value 5 together with the category id. The listener
                    // captures the final category, so a recycled cell opens the category it now
                    // shows.
                    BookListActivity.startWithTarget(context, 5,
                            category.getId());
                }
            });
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.page_iv)
        ImageView pageIv;
        @Bind(R.id.root)
        LinearLayout root;
        @Bind(R.id.tv_page)
        TextView tvPage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
