package me.talvatro.yunshu.model;

import java.io.Serializable;

public class MixInfo implements Serializable {
    /**
     * In Recommends, type 1 means item is a TxtsBean, 2 an ImgsBean and 3 a List of Book.
     */
    private int type;
    private Object item;

    public MixInfo() {
    }

    public Object getItem() {
        return item;
    }

    public int getType() {
        return type;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    public void setType(int type) {
        this.type = type;
    }
}
