/*
 * Carries an int oper_type with a phone number, user name and the QQ, WeChat and Weibo ids, each
 * with a plain getter and setter. It does not extend BaseBody, so no signed-in user id is read
 * when it is built.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class VerifyBindBody {
    /**
     * Defaults to 0 and accepts any int, and the class does not tie it to which identity field is
     * filled.
     */
    private int oper_type;

    private String phone_number;

    private String qq;

    private String user_name;

    private String wechat_app_openid;

    /**
     * As in LoginBody, WeChat has two separate id fields.
     */
    private String wechat_uid;

    private String weibo;

    public int getOper_type() {
        return oper_type;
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

    public String getWechat_app_openid() {
        return wechat_app_openid;
    }

    public String getWechat_uid() {
        return wechat_uid;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setOper_type(int oper_type) {
        this.oper_type = oper_type;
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
