/*
 * Groups one page of Cart entries with the Pager that goes with it; both are stored by reference
 * and are null until set.
 */
package me.talvatro.yunshu.model.cart;

import java.io.Serializable;
import java.util.List;

import me.talvatro.yunshu.model.Pager;

public class Carts implements Serializable{

    private List<Cart> carts;
    private Pager pager;

    public List<Cart> getCarts() {
        return carts;
    }

    public Pager getPager() {
        return pager;
    }

    public void setCarts(List<Cart> carts) {
        this.carts = carts;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }
}
