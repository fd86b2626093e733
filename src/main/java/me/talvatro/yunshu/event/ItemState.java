/*
 * Serializable holder pairing a data position with an optional count or checked flag; each
 * constructor sets only its own fields, leaving num at 0 and check false otherwise.
 */
package me.talvatro.yunshu.event;

import java.io.Serializable;

public class ItemState implements Serializable {
    public int positon;//数据的位置
    public int num;
    public boolean check;

    public ItemState(int positon) {
        this.positon = positon;
    }
    public ItemState(int positon,int num) {
        this.positon = positon;
        this.num=num;
    }

    public ItemState(int positon, boolean checked) {
        this.positon = positon;
        this.check = checked;
    }




}
