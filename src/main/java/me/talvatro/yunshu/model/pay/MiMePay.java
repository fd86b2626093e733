/*
 * Carries two string values, theUserId and tradeNo, in a serializable holder. Both stay null until
 * their setters are called, and neither is checked or formatted.
 */
package me.talvatro.yunshu.model.pay;

import java.io.Serializable;

public class MiMePay implements Serializable {
    private String theUserId;
    private String tradeNo;

    public String getTheUserId() {
        return theUserId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTheUserId(String theUserId) {
        this.theUserId = theUserId;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
