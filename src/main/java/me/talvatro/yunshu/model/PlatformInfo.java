/*
 * Serializable holder for a social platform user's profile fields. toString prints openId,
 * userName, gender and profileImageUrl, but leaves out platform and uid.
 */
package me.talvatro.yunshu.model;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class PlatformInfo implements Serializable{
    public SHARE_MEDIA platform;
    public String uid;
    public String openId;
    public String userName;
    public String gender;
    public String profileImageUrl;

    @Override
    public String toString() {
        return "PlatformInfo{" +
                "openId='" + openId + '\'' +
                ", userName='" + userName + '\'' +
                ", gender='" + gender + '\'' +
                ", profileImageUrl='" + profileImageUrl + '\'' +
                '}';
    }
}
