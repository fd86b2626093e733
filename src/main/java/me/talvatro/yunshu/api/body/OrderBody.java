/*
 * Pairs a page number with an order status, both strings set by the constructor.
 */
package me.talvatro.yunshu.api.body;

/**
 * orderBody
 */
@SuppressWarnings("ALL")
public class OrderBody {

    private String page;

    private String orderStatus;

    /**
     * Both parameters are Strings and page must come first, because reversing them still compiles.
     */
    public OrderBody(String page, String orderStatus) {
        this.page = page;
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPage() {
        return page;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
