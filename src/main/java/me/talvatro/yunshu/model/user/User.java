/*
 * Holds one user's profile as plain serializable fields: ids, names, contact handles, a token,
 * city data, gender and numeric point and coupon counts. Each setter stores its argument
 * unchanged, and no method validates or links fields, so city and city_id, for example, must be
 * kept in step by the caller. Field and accessor names keep snake_case.
 */
package me.talvatro.yunshu.model.user;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * A String, while point and coupon are ints. No conversion happens here.
     */
    private String change;
    private String city;
    private String city_id;
    /**
     * coupon and point default to 0 and accept any int, negatives included.
     */
    private int coupon;
    private String create_time;
    /**
     * gender defaults to 0, which equals SEX_MAN, so a user whose gender was never set reads as
     * SEX_MAN. Only 0 and 1 are named, and setGender stores any int.
     */
    public static final int SEX_MAN = 0;
    public static final int SEX_WOMAN = 1;
    private int gender;

    private String nick_name;
    private String phone_number;
    private int point;
    private String qq;
    /**
     * Stored as a plain serializable field, so it is written out with the rest of the object
     * whenever a User is serialized.
     */
    private String token;
    /**
     * A String, so ids must be compared with equals.
     */
    private String user_id;
    private String user_name;
    /**
     * These social-account fields are independent strings. Each one stays null until its own
     * setter is called.
     */
    private String wechat_app_openid;
    private String wechat_uid;
    private String weibo;

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getWechat_app_openid() {
        return wechat_app_openid;
    }

    public void setWechat_app_openid(String wechat_app_openid) {
        this.wechat_app_openid = wechat_app_openid;
    }

    public String getWechat_uid() {
        return wechat_uid;
    }

    public void setWechat_uid(String wechat_uid) {
        this.wechat_uid = wechat_uid;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }
}
