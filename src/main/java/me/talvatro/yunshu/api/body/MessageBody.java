package me.talvatro.yunshu.api.body;

/**
 * The buyer's remark for an order.
 */
public class MessageBody {
    private String message;

    public MessageBody(String message) {
        this.message = message;
    }
}
