/*
 * Holds the activity, the target platform and the result listener. When share is called, it asks
 * the platform whether its client app is installed; if so, it builds the share action, attaches
 * the listener and sends it, and if not, it shows a toast.
 */
package me.talvatro.yunshu.share;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.ShareInfo;
import me.talvatro.yunshu.util.ToastUtil;

/**
 * Wires the chosen SharePlatform to the activity. setPlatform must be called before share, or
 * sharing does nothing.
 */
public class ShareController {
    private Activity activity;
    private SharePlatform platform;
    private UMShareListener listener;

    public ShareController(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置分享结果接收器
     */
    public void setListener(UMShareListener listener) {
        this.listener = listener;
    }

    /**
     * 设置要分享的目标平台
     */
    public void setPlatform(SharePlatform platform) {
        this.platform = platform;
    }

    /**
     * 分享
     */
    public void share(ShareInfo shareInfo) {
        // A missing platform or missing share info makes share return silently, with no toast and
        // no listener call.
        if (platform != null && shareInfo != null) {
            if (platform.isInstalled(activity)) {
                platform.buildShareAction(activity, shareInfo).setCallback(listener).share();
            } else {
                ToastUtil.showToast(activity, activity.getString(R.string.no_client_installed_hint));
            }
        }
    }
}
