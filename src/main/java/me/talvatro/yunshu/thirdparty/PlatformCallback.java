package me.talvatro.yunshu.thirdparty;

import com.umeng.socialize.bean.SHARE_MEDIA;

import me.talvatro.yunshu.model.PlatformInfo;

public interface PlatformCallback {
    void onCancel(SHARE_MEDIA media, int i);
    void onError(SHARE_MEDIA media, int i, Throwable throwable);
    void onComplete(SHARE_MEDIA media, int i, PlatformInfo info);
}
