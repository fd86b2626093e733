/*
 * Binds a Cart to a book list row: the cover loads through the shared ImageLoader, and author,
 * publisher and price are formatted with string resources, which needs context set first. The
 * action icon depends on stock. With supply, a tap buys now by relation id. Without supply, the
 * unavailable label shows and a tap adds the item to the wish list. A tap on the whole row opens
 * the book detail screen for the same relation id.
 */
package me.talvatro.yunshu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.action.ShoppingActions;

public class BookItemHolder extends BaseHolder {

    ImageView cover;
    TextView title;
    TextView author;
    TextView publisher;
    TextView price;
    ImageView addCartImage;

    View rowView;
    TextView invalidView;

    @Override
    protected int getLayoutId() {
        return R.layout.item_book_list;
    }

    @Override
    public void bindData(Object o) {
        final Cart cart = (Cart) o;
        // A null item returns before any view is touched, so the row keeps what the previous bind
        // showed.
        if (null == cart) return;
        ImageLoader.getInstance().displayImage(cart.getPath(), cover);
        title.setText(cart.getTitle());
        author.setText(context.getString(R.string.author_s, cart.getAuthor()));
        publisher.setText(context.getString(R.string.publisher_s, cart.getPublisher()));
        price.setText(context.getString(R.string.price_s, cart.getPrice()));
        // Supply above zero counts as in stock. For example, 3 takes the first branch, while 0 or
        // a negative value takes the else branch. Both branches set the label visibility, the icon
        // and the listener, so a reused row carries nothing over from another item.
        if (cart.getSupply() > 0) {
            invalidView.setVisibility(View.GONE);
            addCartImage.setImageResource(R.drawable.add_cart);
            addCartImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the final cart, so a tap acts on the item bound at
                    // that time, not on a later one.
                    ShoppingActions.buyNow(context, cart.getRelationId());
                }
            });
        } else {
            invalidView.setVisibility(View.VISIBLE);
            addCartImage.setImageResource(R.drawable.add_wish);
            addCartImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cart entry is turned into a book model with parseToBook before it is
                    // handed to the wish action.
                    ShoppingActions.addWish(context, 0, cart.parseToBook());

                }
            });
        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetailActivity.start(context, cart.getRelationId());
            }
        });
    }

    @Override
    protected void initViews() {
        // The row listener goes on the layout's root view, so a tap anywhere outside the icon
        // opens the detail screen.
        rowView = rootView.findViewById(R.id.root);
        cover = (ImageView) rootView.findViewById(R.id.iv_avatar);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        author = (TextView) rootView.findViewById(R.id.tv_author);
        publisher = (TextView) rootView.findViewById(R.id.tv_publisher);
        price = (TextView) rootView.findViewById(R.id.tv_marketPrice);
        addCartImage = (ImageView) rootView.findViewById(R.id.iv_add_cart);
        invalidView = (TextView) rootView.findViewById(R.id.view_invalid);
    }

}
