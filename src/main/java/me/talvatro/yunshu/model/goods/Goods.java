package me.talvatro.yunshu.model.goods;

import java.io.Serializable;

/**
 * A goods line of an order; feature (the colour) may be empty.
 */
public class Goods implements Serializable {
    private String img;
    private String name;
    private String feature;
    private String price;
    private int num;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getFeature() {
        return feature;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
