package me.talvatro.yunshu.model.order;

import java.io.Serializable;
import java.util.List;

import me.talvatro.yunshu.model.Pager;

/**
 * Payload of the order list (orders, pager) and of the detail and confirm calls (order).
 */
public class OrderDetail implements Serializable {
    private Order order;
    private List<Order> orders;
    private Pager pager;

    public Order getOrder() {
        return order;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public Pager getPager() {
        return pager;
    }
}
