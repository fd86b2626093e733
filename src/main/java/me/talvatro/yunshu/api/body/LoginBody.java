/*
 * Gathers login details (user name, password, phone number, vcode and the QQ, WeChat and Weibo
 * ids) with an int login_type, all as plain fields with getters and setters. It does not extend
 * BaseBody, so no signed-in user id is read when it is built.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class LoginBody {
    /**
     * Defaults to 0, and the class does not check it against which credential fields are filled,
     * so callers set both.
     */
    private int login_type;

    private String password;
    private String phone_number;
    private String qq;
    private String user_name;
    private String vcode;
    private String wechat_app_openid;
    /**
     * WeChat has two id fields here, wechat_app_openid and wechat_uid, each set separately.
     */
    private String wechat_uid;
    private String weibo;

    public int getLogin_type() {
        return login_type;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getQq() {
        return qq;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVcode() {
        return vcode;
    }

    public String getWechat_app_openid() {
        return wechat_app_openid;
    }

    public String getWechat_uid() {
        return wechat_uid;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setWechat_app_openid(String wechat_app_openid) {
        this.wechat_app_openid = wechat_app_openid;
    }

    public void setWechat_uid(String wechat_uid) {
        this.wechat_uid = wechat_uid;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }
}
