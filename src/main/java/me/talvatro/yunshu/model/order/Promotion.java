/*
 * Read-only promotion line: image path, name, price and count. The sellPrice is text while number
 * is an int, so a line total needs the price parsed first.
 */
package me.talvatro.yunshu.model.order;

import java.io.Serializable;

/**
 * The promotion item of a panic-buy or new-item order.
 */
public class Promotion implements Serializable {
    private String path;
    private String name;
    private String sellPrice;
    private int number;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public int getNumber() {
        return number;
    }
}
