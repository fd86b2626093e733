package me.talvatro.yunshu.config;

import me.talvatro.yunshu.holder.BaseHolder;
import me.talvatro.yunshu.holder.CartBookHolder;
import me.talvatro.yunshu.holder.CartGoodsHolder;

/**
 * Row types of the shopping cart, keyed by Cart.type: 0 = book, 1 = goods.
 */
public class CartRowTypes {
    public static int getTypeCount() {
        return 2;
    }

    public static Class<? extends BaseHolder> getHolderClass(int type) {
        return type == 1 ? CartGoodsHolder.class : CartBookHolder.class;
    }
}
