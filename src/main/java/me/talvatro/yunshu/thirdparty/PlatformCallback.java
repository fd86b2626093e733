/*
 * Receives the result of fetching a user's profile from a social platform: a cancellation, an
 * error, or a filled-in PlatformInfo.
 */
package me.talvatro.yunshu.thirdparty;

import com.umeng.socialize.bean.SHARE_MEDIA;

import me.talvatro.yunshu.model.PlatformInfo;

public interface PlatformCallback {
    void onCancel(SHARE_MEDIA media, int action);
    void onError(SHARE_MEDIA media, int action, Throwable throwable);
    void onComplete(SHARE_MEDIA media, int action, PlatformInfo info);
}
