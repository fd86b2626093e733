/*
 * Declares the per-platform steps that ThirdPartyLogin chains: an install check, OAuth
 * authorization, a profile fetch into PlatformInfo, and a server check of whether that account is
 * already bound.
 */
package me.talvatro.yunshu.thirdparty;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.talvatro.yunshu.model.PlatformInfo;

public interface SharePlatform {
    SHARE_MEDIA getShareMedia();
    void authorize(Activity activity, UMAuthListener listener);
    void fetchPlatformInfo(Activity activity, PlatformCallback callback);
    void verifyBind(Activity activity, PlatformInfo info, VerifyCallback callback);
    boolean isInstalled(Activity activity);
}
