/*
 * Pairs an int type tag with an item of type T. Callers choose the tag; for example, Recommends
 * uses 1, 2 and 3.
 */
package me.talvatro.yunshu.model;

import java.io.Serializable;

public class MixInfo<T> implements Serializable {
    private int type;
    private T item;

    public MixInfo() {
    }

    public T getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setType(int type) {
        this.type = type;
    }
}
