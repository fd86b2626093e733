/*
 * Wraps a single ExpressDetail under the property name express. It holds nothing else.
 */
package me.talvatro.yunshu.model.order;

import java.io.Serializable;

public class ExpressDetailBean implements Serializable {
    private ExpressDetail express;

    public ExpressDetail getExpress() {
        return express;
    }

    public void setExpress(ExpressDetail express) {
        this.express = express;
    }
}
