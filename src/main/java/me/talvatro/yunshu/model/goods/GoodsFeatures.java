/*
 * Wraps a list of GoodsFeature entries under features; the list is null until setFeatures is
 * called.
 */
package me.talvatro.yunshu.model.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsFeatures implements Serializable{
    private List<GoodsFeature> features;

    public List<GoodsFeature> getFeatures() {
        return features;
    }

    public void setFeatures(List<GoodsFeature> features) {
        this.features = features;
    }
}
