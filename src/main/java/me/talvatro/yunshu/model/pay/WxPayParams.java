/*
 * Wraps one WxPay under the property name params, the same shape as MiMePayParams.
 */
package me.talvatro.yunshu.model.pay;

import java.io.Serializable;

public class WxPayParams implements Serializable {
    private WxPay params;

    public WxPay getParams() {
        return params;
    }

    public void setParams(WxPay params) {
        this.params = params;
    }
}
