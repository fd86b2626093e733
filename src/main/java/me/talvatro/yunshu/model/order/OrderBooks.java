/*
 * Groups a list of Book items with string totals, a name and an integer count for one part of an
 * Order. The fields are independent, so number is not computed from datas.size() and totalFee is
 * not summed from the items.
 */
package me.talvatro.yunshu.model.order;

import java.io.Serializable;
import java.util.List;

import me.talvatro.yunshu.model.book.Book;

public class OrderBooks implements Serializable {
    private List<Book> datas;
    /**
     * Kept as Strings, unlike the double totalFee on Order. Nothing here converts between the two.
     */
    private String totalFee;
    private String expressPrice;
    private String name;
    /**
     * Defaults to 0, and it can disagree with the size of datas because no code here ties them
     * together.
     */
    private int number;

    public List<Book> getDatas() {
        return datas;
    }

    public void setDatas(List<Book> datas) {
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
