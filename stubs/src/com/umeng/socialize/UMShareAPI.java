// Stand-in for the UMeng social SDK (com.umeng.socialize.UMShareAPI): sign-in. Every platform
// counts as installed. A platform signs in as the identity the system properties give for it:
// "umeng.<MEDIA>.uid" (e.g. umeng.WEIXIN.uid), optional ".name", ".gender", ".avatar"; without
// a uid the sign-in is cancelled. Results come on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    static final int ACTION_AUTH = 0;
    static final int ACTION_INFO = 2;

    /** The API keeps no state, so every call may have its own. */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return true;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        signIn(media, ACTION_AUTH, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        signIn(media, ACTION_INFO, listener);
    }

    /** Nothing is started for a result here, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void signIn(final SHARE_MEDIA media, final int action, final UMAuthListener listener) {
        String prefix = "umeng." + media.name() + ".";
        final String uid = System.getProperty(prefix + "uid");
        final Map<String, String> info = new HashMap<>();
        if (uid != null) {
            info.put("uid", uid);
            info.put("openid", uid);
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                info.put("unionid", uid);
            }
            info.put("screen_name", System.getProperty(prefix + "name", uid));
            info.put("gender", System.getProperty(prefix + "gender", ""));
            info.put("profile_image_url", System.getProperty(prefix + "avatar", ""));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (uid == null) {
                    listener.onCancel(media, action);
                } else {
                    listener.onComplete(media, action, info);
                }
            }
        });
    }
}
