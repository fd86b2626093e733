/*
 * Shows recommended books as grid cells with a cover, a title and a market price, and opens the
 * book's detail screen when a cell is tapped. Each cell is inflated once, its views are bound into
 * a ViewHolder through ButterKnife, and the holder is refilled for each position.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.model.book.Book;

public class RecommendGirdAdapter extends BaseListAdapter {
    public RecommendGirdAdapter(Context context, List<Book> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // No parent is passed, so the layout_ attributes on the layout's root are not applied.
            convertView = inflater.inflate(R.layout.item_recommend_book_gird, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // book is final because the click listener below captures it; items must be Book objects.
        final Book book = (Book) items.get(position);
        if (book != null) {
            ImageLoader.getInstance().displayImage(book.getPath(), holder.ivBook);
            holder.tvName.setText(book.getTitle());
            holder.tvMarketPrice.setText(context.getString(R.string.real_price_s, book.getMarketPrice()));
            // The listener is set again on each bind, so a recycled cell opens the book it now
            // shows, not the one it showed before.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this book's id, using the adapter's context.
                    BookDetailActivity.start(context, book.getId());
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.root) View root;
        @Bind(R.id.iv_book) ImageView ivBook;
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.tv_marketPrice) TextView tvMarketPrice;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
