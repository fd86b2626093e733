/*
 * Binds a Cart to a book row inside the shopping cart. It fills cover, title, author, publisher
 * and price the same way as the list row. It does not change the cart itself. Instead, checkbox
 * changes and delete taps are posted as MessageEvents on the default EventBus, each with a tag
 * string and an ItemState holding the row position, and subscribers act on them.
 */
package me.talvatro.yunshu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.event.ItemState;

import org.greenrobot.eventbus.EventBus;

public class CartBookHolder extends BaseHolder {

    ImageView cover;
    TextView title;
    TextView author;
    TextView publisher;
    TextView price;
    CheckBox checkBox;
    RelativeLayout deleteLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.item_shoppingcart_book;
    }

    @Override
    public void bindData(Object o) {
        final Cart cart = (Cart) o;
        if (null == cart) return;
        ImageLoader.getInstance().displayImage(cart.getPath(), cover);
        title.setText(cart.getTitle());
        author.setText(context.getString(R.string.author_s, cart.getAuthor()));
        publisher.setText(context.getString(R.string.publisher_s, cart.getPublisher()));
        price.setText(context.getString(R.string.price_s, cart.getPrice()));
        // The checked state is set inside a Runnable queued on the checkbox, so it is applied on a
        // later pass of the message queue, not during this call.
        checkBox.post(new Runnable() {
            @Override
            public void run() {
                checkBox.setChecked(cart.isSelect());
            }
        });
        checkBox.setOncheckListener(new CheckBox.OnCheckListener() {
            @Override
            public void onCheck(CheckBox view, boolean check) {
                // position is the holder field, read when the check happens, so it reflects the
                // latest setPosition call, not the value at bind time.
                EventBus.getDefault().post(new MessageEvent("CHANGE_CART_CHECK_BOX", new ItemState(position, check)));
            }
        });
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete event carries only the position. The subscriber decides which item
                // that index refers to.
                EventBus.getDefault().post(new MessageEvent("DELETE_CART_ITEM_ONE", new ItemState(position)));
            }
        });
    }

    @Override
    protected void initViews() {
        checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
        cover = (ImageView) rootView.findViewById(R.id.iv);
        title = (TextView) rootView.findViewById(R.id.tv_name);
        author = (TextView) rootView.findViewById(R.id.tv_author);
        publisher = (TextView) rootView.findViewById(R.id.tv_publisher);
        price = (TextView) rootView.findViewById(R.id.tv_marketPrice);
        deleteLayout = (RelativeLayout) rootView.findViewById(R.id.rl_del);
    }
}
