/*
 * Share target that posts to WEIXIN through the Umeng share library, filling in the text, link,
 * title and an image from the share info.
 */
package me.talvatro.yunshu.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import me.talvatro.yunshu.model.ShareInfo;

public class WeixinPlatform implements SharePlatform {

    @Override
    public ShareAction buildShareAction(Activity activity, ShareInfo shareInfo) {
        // The image comes from drawableResUrl when it is non-empty; a null or empty URL falls back
        // to the drawable resource drawableResId.
        return new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withText(shareInfo.text)
                .withTargetUrl(shareInfo.targetUrl)
                .withTitle(shareInfo.title)
                .withMedia(TextUtils.isEmpty(shareInfo.drawableResUrl)
                        ? new UMImage(activity, shareInfo.drawableResId)
                        : new UMImage(activity, shareInfo.drawableResUrl));
    }

    @Override
    public boolean isInstalled(Activity activity) {
        // Reports whether the WEIXIN client is installed; when it is not, ShareController shows a
        // hint instead of sharing.
        return UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN);
    }
}
