package me.talvatro.yunshu.model.goods;

import java.io.Serializable;
import java.util.List;

/**
 * A named mall group and its goods.
 */
public class GoodsItem implements Serializable {
    private String name;
    private List<GoodsDetail> goods;

    public String getName() {
        return name;
    }

    public List<GoodsDetail> getGoods() {
        return goods;
    }
}
