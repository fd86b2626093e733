/*
 * Immutable event carrying a string type tag and an untyped payload, for example the
 * SELECT_ORDER_COUPON event posted with a PayBody.
 */
package me.talvatro.yunshu.util;

/**
 * Standardized event entity for eventbus
 */

public class MessageEvent {
    String type;
    Object payload;

    public MessageEvent(String type, Object payload){
        this.type = type;
        this.payload = payload;
    }

    public String getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
