/*
 * Fills book rows in one of three layouts chosen by displayMode. Mode 1 shows a quantity and unit
 * price with no cart button. Mode 2 shows the market price with the cart button blanked, plus a
 * marker when the book has no supply. Any other mode, including the default 0, adds a cart or wish
 * button and opens book details when the row is tapped. Rows are recycled through a ViewHolder
 * kept in the view's tag, and items, inflater and context come from BaseListAdapter; cover images
 * load through the shared ImageLoader instance.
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
import me.talvatro.yunshu.action.ShoppingActions;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.model.book.Book;

public class BookListAdapter extends BaseListAdapter {
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it at 0, which takes
     * the last branch of getView.
     */
    private int displayMode;

    public BookListAdapter(Context context, List<Book> items) {
        super(context, items);
    }

    public BookListAdapter(Context context, List<Book> items, int displayMode) {
        super(context, items);
        this.displayMode = displayMode;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_book_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Book book = (Book) items.get(position);
        if (book != null) {
            // Mode 1 prints getPrice and getNum, where the other modes print getMarketPrice. It
            // makes tvNum visible and removes the cart button and divider from the layout with
            // GONE.
            if (displayMode == 1) {
                ImageLoader.getInstance().displayImage(book.getPath(), holder.ivAvatar);
                holder.tvTitle.setText(book.getTitle());
                holder.tvAuthor.setText(context.getString(R.string.author_s, book.getAuthor()));
                holder.tvPublisher.setText(context.getString(R.string.publisher_s, book.getPublisher()));
                holder.tvMarketPrice.setText(context.getString(R.string.price_s, book.getPrice()));
                holder.tvNum.setText(context.getString(R.string.goods_num_s, book.getNum()));
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.ivAddCart.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else if (displayMode == 2) {
                ImageLoader.getInstance().displayImage(book.getPath(), holder.ivAvatar);
                holder.tvTitle.setText(book.getTitle());
                holder.tvAuthor.setText(context.getString(R.string.author_s, book.getAuthor()));
                holder.tvPublisher.setText(context.getString(R.string.publisher_s, book.getPublisher()));
                holder.tvMarketPrice.setText(context.getString(R.string.price_s, book.getMarketPrice()));
                // INVISIBLE keeps the cart button's space in the row, unlike GONE in mode 1, and a
                // supply of 0 or less shows the viewInvalid marker.
                holder.ivAddCart.setVisibility(View.INVISIBLE);
                holder.viewInvalid.setVisibility(book.getSupply() > 0 ? View.GONE : View.VISIBLE);
            } else {
                ImageLoader.getInstance().displayImage(book.getPath(), holder.ivAvatar);
                holder.tvTitle.setText(book.getTitle());
                holder.tvAuthor.setText(context.getString(R.string.author_s, book.getAuthor()));
                holder.tvPublisher.setText(context.getString(R.string.publisher_s, book.getPublisher()));
                holder.tvMarketPrice.setText(context.getString(R.string.price_s, book.getMarketPrice()));
                // Example: supply 3 hides viewInvalid, shows the add_cart image and calls buyNow
                // with the book id on tap. Supply 0 shows viewInvalid and the add_wish image and
                // calls addWish with a fixed 0 and the whole book.
                if (book.getSupply() > 0) {
                    holder.viewInvalid.setVisibility(View.GONE);
                    holder.ivAddCart.setImageResource(R.drawable.add_cart);
                    holder.ivAddCart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShoppingActions.buyNow(context, book.getId());
                        }
                    });
                } else {
                    holder.viewInvalid.setVisibility(View.VISIBLE);
                    holder.ivAddCart.setImageResource(R.drawable.add_wish);
                    holder.ivAddCart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShoppingActions.addWish(context, 0, book);
                        }
                    });
                }
                // Only this branch sets a click listener on the whole row, opening
                // BookDetailActivity with the book id.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BookDetailActivity.start(context, book.getId());
                    }
                });
            }
        }

        return view;
    }

    /**
     * Holds the row's views, bound by id through ButterKnife; viewInvalid is the TextView shown
     * when supply is 0 or less.
     */
    class ViewHolder {
        @Bind(R.id.root)
        View root;
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_author)
        TextView tvAuthor;
        @Bind(R.id.tv_publisher)
        TextView tvPublisher;
        @Bind(R.id.tv_marketPrice)
        TextView tvMarketPrice;
        @Bind(R.id.iv_add_cart)
        ImageView ivAddCart;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.view_invalid)
        TextView viewInvalid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
