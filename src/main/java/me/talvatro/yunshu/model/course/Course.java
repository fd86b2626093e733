/*
 * Holds one course's details as mutable fields with a getter and setter for each and no other
 * logic. The ids and grouping values are ints that default to 0, while prices, counts and
 * descriptive text are strings stored without any checking.
 */
package me.talvatro.yunshu.model.course;

import java.io.Serializable;

public class Course implements Serializable{
    private int id;
    /**
     * parent_id, type and level are plain ints; nothing here ties parent_id to another Course's id
     * or limits the range of level.
     */
    private int parent_id;
    private int type;
    private int level;

    private String source;
    private String code;
    /**
     * price and original_price are both text, so comparing them, for a discount for example, needs
     * parsing outside this class.
     */
    private String price;
    private String main_title;
    private String host;
    private String teacher;
    private String period;
    private String home_picture;
    private String subtitle;

    private String outline;
    private String details;
    /**
     * banners is a single String; nothing here splits it into separate entries.
     */
    private String banners;
    private String original_price;
    /**
     * The field and both its accessors share the spelling cource_type, so renaming one means
     * changing all three together.
     */
    private String cource_type;
    /**
     * number is a String, unlike the int fields above, so it can hold text that is not numeric and
     * defaults to null rather than 0.
     */
    private String number;

    /**
     * promotion is plain text with no link to price or original_price; it stays null until set.
     */
    private String promotion;


    public String getBanners() {
        return banners;
    }

    public String getCode() {
        return code;
    }

    public String getCource_type() {
        return cource_type;
    }

    public String getDetails() {
        return details;
    }

    public String getHome_picture() {
        return home_picture;
    }

    public String getHost() {
        return host;
    }

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getMain_title() {
        return main_title;
    }

    public String getNumber() {
        return number;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getOutline() {
        return outline;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getSource() {
        return source;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTeacher() {
        return teacher;
    }

    public int getType() {
        return type;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCource_type(String cource_type) {
        this.cource_type = cource_type;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setHome_picture(String home_picture) {
        this.home_picture = home_picture;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMain_title(String main_title) {
        this.main_title = main_title;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setType(int type) {
        this.type = type;
    }
}
