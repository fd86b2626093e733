/*
 * Tells a multi-type adapter, for each position, which holder class builds the row and whether
 * that row is enabled.
 */
package me.talvatro.yunshu.adaptar;

import me.talvatro.yunshu.holder.BaseHolder;

public interface ItemTypeDelegate {

    int getViewTypeCount();

    Class<? extends BaseHolder> getHolderClass(int position);

    boolean isItemEnabled(int position);
}
