/*
 * Payload wrapping the list of mall groups, returned as held.
 */
package me.talvatro.yunshu.model.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsItemList implements Serializable {
    private List<GoodsItem> list;

    public List<GoodsItem> getList() {
        return list;
    }
}
