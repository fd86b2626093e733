/*
 * Contract for a share target: ShareController checks isInstalled, then sends the ShareAction
 * built from the share info.
 */
package me.talvatro.yunshu.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;

import me.talvatro.yunshu.model.ShareInfo;

public interface SharePlatform {
    /**
     * 是否安装
     */
    boolean isInstalled(Activity activity);

    /**
     * 构造待分享的Action
     */
    ShareAction buildShareAction(Activity activity, ShareInfo shareInfo);
}
