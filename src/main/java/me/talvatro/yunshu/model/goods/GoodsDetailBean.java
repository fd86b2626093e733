/*
 * Wraps one GoodsDetail under the goods field, with only a getter and setter.
 */
package me.talvatro.yunshu.model.goods;

import java.io.Serializable;

public class GoodsDetailBean implements Serializable{
    private GoodsDetail goods;

    public GoodsDetail getGoods() {
        return goods;
    }

    public void setGoods(GoodsDetail goods) {
        this.goods = goods;
    }
}
