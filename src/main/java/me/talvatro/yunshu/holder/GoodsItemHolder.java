/*
 * Binds a Cart to a goods list row. It forces the add-to-cart icon and divider visible and the
 * count label hidden, then fills the cover, title, feature and price from string resources, which
 * needs context set first. A tap on the icon adds the item to the cart. A tap on the row opens the
 * goods detail screen. Both use the cart's relation id.
 */
package me.talvatro.yunshu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.GoodsDetailActivity;
import me.talvatro.yunshu.model.cart.Cart;
import me.talvatro.yunshu.action.ShoppingActions;

public class GoodsItemHolder extends BaseHolder {

    ImageView cover;
    TextView title;
    TextView feature;
    TextView price;
    ImageView addCartImage;
    TextView num;
    View divider;
    View rowView;

    @Override
    protected int getLayoutId() {
        return R.layout.item_goods_list;
    }

    @Override
    public void bindData(Object o) {
        final Cart cart = (Cart) o;
        // A null item returns early, so the visibility resets below do not run.
        if (null == cart) return;
        // These three visibility calls run on every bind. Whatever earlier code did to this reused
        // row, it shows the add icon and the divider and hides the count.
        addCartImage.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        num.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(cart.getPath(), cover);
        title.setText(cart.getTitle());
        feature.setText(context.getString(R.string.feature_s, cart.getColor()));
        price.setText(context.getString(R.string.price_s, cart.getPrice()));


        addCartImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart is final and captured by the listener, so the tap adds the item bound
                // at that time.
                ShoppingActions.addToCart(context, cart.getRelationId());
            }
        });
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(context, cart.getRelationId());
            }
        });
    }

    @Override
    protected void initViews() {
        // The row listener goes on the root view found here, so taps outside the add icon open the
        // detail screen.
        rowView = rootView.findViewById(R.id.root);
        divider = rootView.findViewById(R.id.divider);
        cover = (ImageView) rootView.findViewById(R.id.iv);
        title = (TextView) rootView.findViewById(R.id.tv_name);
        feature = (TextView) rootView.findViewById(R.id.tv_feature);
        price = (TextView) rootView.findViewById(R.id.tv_marketPrice);
        addCartImage = (ImageView) rootView.findViewById(R.id.add_cart);
        num = (TextView) rootView.findViewById(R.id.tv_num);
    }

}
