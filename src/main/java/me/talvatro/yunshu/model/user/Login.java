/*
 * Answer of login and sign-up as read-only String fields. The getters keep the fields'
 * underscores, as in getUser_id and getPhone_number. The user id is text too, so it is compared
 * with equals and never parsed by this class.
 */
package me.talvatro.yunshu.model.user;

import java.io.Serializable;

/**
 * Answer of login and sign-up: the session token and the user's account fields.
 */
public class Login implements Serializable {
    private String token;
    private String user_id;
    private String user_name;
    private String phone_number;
    private String wechat_uid;
    private String weibo;
    private String qq;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getWechat_uid() {
        return wechat_uid;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getQq() {
        return qq;
    }
}
