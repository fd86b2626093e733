/*
 * Wraps one MiMePay under the property name params. It holds nothing else.
 */
package me.talvatro.yunshu.model.pay;

import java.io.Serializable;

public class MiMePayParams implements Serializable {
    private MiMePay params;

    public MiMePay getParams() {
        return params;
    }

    public void setParams(MiMePay params) {
        this.params = params;
    }
}
