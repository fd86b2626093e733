/*
 * Payload of a placed order, wrapping one Order returned as held.
 */
package me.talvatro.yunshu.model.order;

import java.io.Serializable;

public class OrderSuccess implements Serializable {
    private Order order;

    public Order getOrder() {
        return order;
    }
}
