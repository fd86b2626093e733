/*
 * Mirrors OrderBooks field for field but holds Goods items. It carries string totals, a name and
 * an integer count that no code here derives from the list.
 */
package me.talvatro.yunshu.model.order;

import java.io.Serializable;
import java.util.List;

import me.talvatro.yunshu.model.goods.Goods;

public class OrderGoods implements Serializable {
    private List<Goods> datas;
    /**
     * Stored as text with no parsing, so a malformed amount is kept as given until some caller
     * reads and converts it.
     */
    private String totalFee;
    private String expressPrice;
    private String name;
    /**
     * Defaults to 0. The setter accepts any int, including negatives, and nothing checks it
     * against datas.
     */
    private int number;

    public List<Goods> getDatas() {
        return datas;
    }

    public void setDatas(List<Goods> datas) {
        this.datas = datas;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getExpressPrice() {
        return expressPrice;
    }

    public void setExpressPrice(String expressPrice) {
        this.expressPrice = expressPrice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
