package me.talvatro.yunshu.model.goods;

import java.io.Serializable;

/**
 * One selectable variant of a goods item. toString gives the colour, the text the tag list shows.
 */
public class GoodsFeature implements Serializable {
    private int id;
    private String color;
    private String img;
    private String price;
    private int stockNum;

    public int getId() {
        return id;
    }

    public String getColor() {
        return color;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public int getStockNum() {
        return stockNum;
    }

    @Override
    public String toString() {
        return color;
    }
}
