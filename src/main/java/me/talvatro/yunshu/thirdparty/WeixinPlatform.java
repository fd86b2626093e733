/*
 * Connects Weixin to the login and binding flow through Umeng's UMShareAPI: an install check,
 * OAuth, a profile fetch into PlatformInfo, and a server bind check, which ThirdPartyLogin chains
 * in that order. Unlike the QQ and Sina classes, it keeps two identifiers: the union id in uid and
 * the app open id in openId. Both are sent to the server here, and bindAccount also sends both for
 * Weixin.
 */
package me.talvatro.yunshu.thirdparty;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.VerifyBindBody;
import me.talvatro.yunshu.model.PlatformInfo;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;

public class WeixinPlatform implements SharePlatform {

    @Override
    public SHARE_MEDIA getShareMedia() {
        // This value picks Weixin for the OAuth, profile and install-check calls, and it is
        // written into each PlatformInfo built here.
        return SHARE_MEDIA.WEIXIN;
    }

    @Override
    public void authorize(Activity activity, UMAuthListener listener) {
        UMShareAPI.get(activity)
                .doOauthVerify(activity, getShareMedia(), listener);
    }

    @Override
    public void fetchPlatformInfo(final Activity activity, final PlatformCallback callback) {
        UMShareAPI.get(activity)
                .getPlatformInfo(activity, getShareMedia(), new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA media, int action, Map<String, String> map) {
                        // The profile map is scanned for five keys, and the rest are dropped. For
                        // example, {unionid: "u9", openid: "o3", screen_name: "Chen"} gives uid
                        // "u9", openId "o3" and userName "Chen", with gender and avatar unset.
                        PlatformInfo info = new PlatformInfo();
                        info.platform = getShareMedia();
                        for(Map.Entry<String, String> entry : map.entrySet()) {
                            if("unionid".equals(entry.getKey())) {
                                // The union id is kept in uid because verifyBind and bindAccount
                                // send it alongside the open id for Weixin.
                                info.uid = entry.getValue();
                            } else if("openid".equals(entry.getKey())) {
                                info.openId = entry.getValue();
                            } else if("screen_name".equals(entry.getKey())) {
                                info.userName = entry.getValue();
                            } else if("gender".equals(entry.getKey())) {
                                info.gender =  entry.getValue();
                            } else if("profile_image_url".equals(entry.getKey())) {
                                info.profileImageUrl = entry.getValue();
                            }
                        }
                        callback.onComplete(media, action, info);
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                        // Errors and cancellations are forwarded unchanged to the caller's
                        // PlatformCallback.
                        callback.onError(media, action, throwable);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media, int action) {
                        callback.onCancel(media, action);
                    }
                });

    }

    @Override
    public void verifyBind(Activity activity, PlatformInfo info, final VerifyCallback callback) {

        VerifyBindBody body = new VerifyBindBody();
        // Operation type 202 is sent with both identifiers. A map without unionid leaves the
        // wechat_uid field unset.
        body.setOper_type(202);
        body.setWechat_uid(info.uid);
        body.setWechat_app_openid(info.openId);

        new ApiRequest.Builder<>(activity)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).verifyBind(body))
                .silentErrorCodes(new int[]{-1})
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // A successful response means the account is already bound.
                        callback.onResult(true);
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {
                        // Only error 999 yields not bound. Other error codes call nothing back, so
                        // ThirdPartyLogin's login or bind chain ends there.
                        switch (errorBody.errorCode) {
                            case 999: {
                                callback.onResult(false);
                                break;
                            }
                            default: {
                                //do nothing
                            }
                        }
                    }
                });
    }

    @Override
    public boolean isInstalled(Activity activity) {
        // The Weixin client must be installed, or ThirdPartyLogin shows a toast instead of
        // starting OAuth.
        return UMShareAPI.get(activity).isInstall(activity, getShareMedia());
    }
}
