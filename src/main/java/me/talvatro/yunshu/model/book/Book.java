/*
 * Holds one book's record as mutable fields with a getter and setter for each, and no logic beyond
 * reading and writing them. Being Serializable, an instance can travel through Java serialization
 * along with the lists that hold it.
 */
package me.talvatro.yunshu.model.book;

import java.io.Serializable;

public class Book implements Serializable{
    private int id;
    /**
     * Kept as a String although id is an int; the setters check nothing, so it stays null until
     * set.
     */
    private String wish_id;
    private String path;
    private String title;
    private String author;
    private String publisher;
    private String intro;
    /**
     * price and marketPrice are text, so any comparison or arithmetic on them needs parsing by the
     * caller.
     */
    private String price;
    private String marketPrice;
    /**
     * supply and num default to 0 when never set, which cannot be told apart from an explicit
     * zero.
     */
    private int supply;
    private int num;

    public String getAuthor() {
        return author;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getNum() {
        return num;
    }

    public String getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getSupply() {
        return supply;
    }

    public String getTitle() {
        return title;
    }

    public String getWish_id() {
        return wish_id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSupply(int supply) {
        this.supply = supply;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWish_id(String wish_id) {
        this.wish_id = wish_id;
    }
}
