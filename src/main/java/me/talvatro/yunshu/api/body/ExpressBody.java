/*
 * Serializable holder for company, expressNumber and isYunExpress values, each a plain string with
 * a getter and setter.
 */
package me.talvatro.yunshu.api.body;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class ExpressBody implements Serializable {

    private String company;
    private String expressNumber;
    /**
     * Kept as a String rather than a boolean, so it is null when unset and holds whatever text is
     * given.
     */
    private String isYunExpress;

    public String getCompany() {
        return company;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getIsYunExpress() {
        return isYunExpress;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setIsYunExpress(String isYunExpress) {
        this.isYunExpress = isYunExpress;
    }
}
