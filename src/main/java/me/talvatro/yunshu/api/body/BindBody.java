/*
 * Collects a user's account details from QQ, WeChat and Weibo (id, nickname, gender, avatar URL)
 * plus an int type, on top of the user id BaseBody fills at construction. Each provider has its
 * own group of fields with plain getters and setters. Nothing links type to which group is filled,
 * so callers keep the two consistent. Unset strings stay null and type stays 0.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class BindBody extends BaseBody {
    private String qq;
    private String qq_avatar_url;
    private String qq_gender;
    private String qq_nickname;
    /**
     * The only non-string field; it defaults to 0 and accepts any int.
     */
    private int type;
    /**
     * WeChat has two id fields, wechat_app_openid and wechat_uid, set independently, so setting
     * one leaves the other null.
     */
    private String wechat_app_openid;
    private String wechat_avatar_url;
    private String wechat_gender;
    private String wechat_nickname;
    private String wechat_uid;
    /**
     * The Weibo id is held in this field named weibo, in the same way that qq holds the QQ id.
     */
    private String weibo;
    private String weibo_avatar_url;
    private String weibo_gender;
    private String weibo_nickname;

    public String getQq() {
        return qq;
    }

    public String getQq_avatar_url() {
        return qq_avatar_url;
    }

    public String getQq_gender() {
        return qq_gender;
    }

    public String getQq_nickname() {
        return qq_nickname;
    }

    public int getType() {
        return type;
    }

    public String getWechat_app_openid() {
        return wechat_app_openid;
    }

    public String getWechat_avatar_url() {
        return wechat_avatar_url;
    }

    public String getWechat_gender() {
        return wechat_gender;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public String getWechat_uid() {
        return wechat_uid;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getWeibo_avatar_url() {
        return weibo_avatar_url;
    }

    public String getWeibo_gender() {
        return weibo_gender;
    }

    public String getWeibo_nickname() {
        return weibo_nickname;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQq_avatar_url(String qq_avatar_url) {
        this.qq_avatar_url = qq_avatar_url;
    }

    public void setQq_gender(String qq_gender) {
        this.qq_gender = qq_gender;
    }

    public void setQq_nickname(String qq_nickname) {
        this.qq_nickname = qq_nickname;
    }

    /**
     * Stores any value without checking it against which provider fields are filled.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setWechat_app_openid(String wechat_app_openid) {
        this.wechat_app_openid = wechat_app_openid;
    }

    public void setWechat_avatar_url(String wechat_avatar_url) {
        this.wechat_avatar_url = wechat_avatar_url;
    }

    public void setWechat_gender(String wechat_gender) {
        this.wechat_gender = wechat_gender;
    }

    public void setWechat_nickname(String wechat_nickname) {
        this.wechat_nickname = wechat_nickname;
    }

    public void setWechat_uid(String wechat_uid) {
        this.wechat_uid = wechat_uid;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public void setWeibo_avatar_url(String weibo_avatar_url) {
        this.weibo_avatar_url = weibo_avatar_url;
    }

    public void setWeibo_gender(String weibo_gender) {
        this.weibo_gender = weibo_gender;
    }

    public void setWeibo_nickname(String weibo_nickname) {
        this.weibo_nickname = weibo_nickname;
    }
}
