/*
 * Holds payment details (change, coupon id and price, pay type, reduction and trade number), all
 * as strings set through setters after the empty constructor.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class PayBody {

    /**
     * The pay type constants are Strings so they can be passed straight to setPayType, but payType
     * accepts any string, not only these three.
     */
    public static final String PAY_TYPE_WECHAT = "1";
    public static final String PAY_TYPE_ALI = "2";
    public static final String PAY_TYPE_MIME = "5";
    private String change;
    private String couponId;
    private String couponPrice;
    /**
     * Null until set, because nothing here defaults it to one of the constants.
     */
    private String payType;
    private String reduction;
    private String tradeNo;

    public PayBody() {

    }

    public String getChange() {
        return change;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getPayType() {
        return payType;
    }

    public String getReduction() {
        return reduction;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setReduction(String reduction) {
        this.reduction = reduction;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
