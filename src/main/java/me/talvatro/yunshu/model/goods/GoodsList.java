/*
 * Pairs a list of Goods with a carbonEmissions value kept as text, so any numeric use of that
 * value needs parsing by the caller.
 */
package me.talvatro.yunshu.model.goods;

import java.io.Serializable;
import java.util.List;

public class GoodsList implements Serializable{

    private String carbonEmissions;
    private List<Goods> list;

    public String getCarbonEmissions() {
        return carbonEmissions;
    }

    public List<Goods> getList() {
        return list;
    }

    public void setCarbonEmissions(String carbonEmissions) {
        this.carbonEmissions = carbonEmissions;
    }

    public void setList(List<Goods> list) {
        this.list = list;
    }
}
