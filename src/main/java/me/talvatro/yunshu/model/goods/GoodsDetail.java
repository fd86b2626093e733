/*
 * A goods item as received, read-only through getters. The price is kept as text, so arithmetic
 * needs parsing first, and the two image lists are returned as held, not copied.
 */
package me.talvatro.yunshu.model.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsDetail implements Serializable {
    private int id;
    private String name;
    private String price;
    private String mainImg;
    private List<String> imgs;
    private List<String> detailImgs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getMainImg() {
        return mainImg;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public List<String> getDetailImgs() {
        return detailImgs;
    }
}
