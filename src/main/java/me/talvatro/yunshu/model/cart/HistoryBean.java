/*
 * Has the same shape as Carts but exposes its Cart list as histories, pairing it with a Pager;
 * nothing checks the list's size against the pager.
 */
package me.talvatro.yunshu.model.cart;

import java.io.Serializable;
import java.util.List;

import me.talvatro.yunshu.model.Pager;

public class HistoryBean implements Serializable{

    private List<Cart> histories;
    private Pager pager;

    public List<Cart> getHistories() {
        return histories;
    }

    public Pager getPager() {
        return pager;
    }

    public void setHistories(List<Cart> histories) {
        this.histories = histories;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }


}
