package me.talvatro.yunshu.config;

import me.talvatro.yunshu.holder.BaseHolder;
import me.talvatro.yunshu.holder.BookItemHolder;
import me.talvatro.yunshu.holder.GoodsItemHolder;

/**
 * Row types of the browsing history, keyed by Cart.type: 0 = book, 1 = goods.
 */
public class HistoryRowTypes {
    public static int getTypeCount() {
        return 2;
    }

    public static Class<? extends BaseHolder> getHolderClass(int type) {
        return type == 1 ? GoodsItemHolder.class : BookItemHolder.class;
    }
}
