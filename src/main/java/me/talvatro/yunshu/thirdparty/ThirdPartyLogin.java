/*
 * Drives third-party sign-in, account binding and unbinding for one Activity on top of a
 * SharePlatform. setPlatform must be called first, because startLogin, bindPlatform and
 * confirmUnbind do nothing when no platform is set. Login and binding share a chain (install
 * check, OAuth, profile fetch, server bind check) and then diverge. Login signs in a bound account
 * or opens ThirdLoginActivity for an unbound one. Binding refuses an already-bound account and
 * otherwise posts the binding. Results come back through AuthCallback and UnbindCallback, keyed by
 * the platform's media.
 */
package me.talvatro.yunshu.thirdparty;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.gc.materialdesign.widgets.Dialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.ThirdLoginActivity;
import me.talvatro.yunshu.api.UserApi;
import me.talvatro.yunshu.api.body.BindBody;
import me.talvatro.yunshu.api.body.ErrorBody;
import me.talvatro.yunshu.api.body.LoginBody;
import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.PlatformInfo;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.net.ApiCallback;
import me.talvatro.yunshu.net.ApiClient;
import me.talvatro.yunshu.net.ApiRequest;
import me.talvatro.yunshu.util.ToastUtil;
import me.talvatro.yunshu.action.SessionManager;

public class ThirdPartyLogin {

    /**
     * Reports the outcome of bindPlatform or bindAccount. onSuccess carries the PlatformInfo that
     * was bound.
     */
    public interface AuthCallback {
        void onSuccess(SHARE_MEDIA media, PlatformInfo info);
        void onFailure(SHARE_MEDIA media);
    }

    /**
     * Reports the outcome of unbind or confirmUnbind for the given media.
     */
    public interface UnbindCallback {
        void onSuccess(SHARE_MEDIA media);
        void onFailure(SHARE_MEDIA media);
    }

    private Activity activity;
    /**
     * Set through setPlatform and read again inside each nested callback, so replacing it during a
     * flow makes the remaining steps use the new platform.
     */
    private SharePlatform platform;

    public ThirdPartyLogin(Activity activity) {
        this.activity = activity;
    }

    //用于第三方登陆
    public void startLogin() {
        // With no platform set, login does nothing and reports nothing.
        if(platform != null) {
            // Without the client app, the user gets a toast and OAuth is never started.
            if(!platform.isInstalled(activity)) {
                ToastUtil.showToast(activity, activity.getString(R.string.no_client_installed_hint));
                return;
            }
            // Every step starts inside the previous step's success callback. An error or
            // cancellation during OAuth or the profile fetch therefore ends the login with no
            // message.
            platform.authorize(activity, new UMAuthListener() {
                @Override
                public void onComplete(final SHARE_MEDIA media, int action, Map<String, String> map) {
                    platform.fetchPlatformInfo(activity, new PlatformCallback() {
                        @Override
                        public void onComplete(final SHARE_MEDIA media, int action, final PlatformInfo info) {
                            platform.verifyBind(activity, info, new VerifyCallback() {
                                @Override
                                public void onResult(boolean bound) {
                                    // A bound account is signed in directly with its open id. An
                                    // unbound one goes to ThirdLoginActivity with the fetched
                                    // profile.
                                    if(bound) {
                                        loginWithOpenId(media, info.openId);
                                    } else {
                                        ThirdLoginActivity.start(activity, info);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA media, int action) {

                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA media, int action, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA media, int action) {

                }
            });
        }
    }

    /**
     * Signs in by open id. The switch picks the login type and the field that carries the id: 31
     * with the Weixin app open id, 41 with Weibo, 51 with QQ. Any other media leaves both unset.
     * media must not be null, because switching on a null enum throws NullPointerException.
     */
    public void loginWithOpenId(final SHARE_MEDIA media, final String openId) {
        final LoginBody loginBody = new LoginBody();
        switch (media) {
            case WEIXIN: {
                loginBody.setLogin_type(31);
                loginBody.setWechat_app_openid(openId);
                break;
            }
            case SINA: {
                loginBody.setLogin_type(41);
                loginBody.setWeibo(openId);
                break;
            }
            case QQ: {
                loginBody.setLogin_type(51);
                loginBody.setQq(openId);
                break;
            }
        }
        // This request shows a loading indicator, and its error callback does nothing.
        new ApiRequest.Builder<Login>(activity)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).login(loginBody))
                .showLoading()
                .build()
                .execute(new ApiCallback<Login>() {
                    @Override
                    public void onSuccess(Login login) {
                        ToastUtil.showToast(activity, "登录成功");
                        // The login type is read back from the body so the saved session records
                        // the same type that was sent. The Activity is finished after saving.
                        SessionManager.saveLogin(activity, login, loginBody.getLogin_type());
                        activity.finish();
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {
                    }
                });
    }

    /**
     * Picks the server's account-type key for the media; for example, QQ gives "qq". Any other
     * media sends the empty string. The request always targets the signed-in user's id.
     */
    public void unbind(final SHARE_MEDIA media, final UnbindCallback callback) {
        String type = "";
        switch (media) {
            case WEIXIN: {
                type = "wechat_uid-wechat_app_openid";
                break;
            }
            case QQ: {
                type = "qq";
                break;
            }
            case SINA: {
                type = "weibo";
                break;
            }
        }
        // Any error response becomes onFailure, and any success becomes onSuccess.
        new ApiRequest.Builder<Object>(activity)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).unBind(AppManager.getInstance().getSignedInUserId(), type))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess(media);
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {
                        callback.onFailure(media);
                    }
                });
    }

    /**
     * Binds the current platform to the signed-in user; userName only fills the success message.
     * Unlike startLogin, failures along the chain reach callback.onFailure: a missing client, an
     * OAuth or profile error or cancel, or an already-bound account. Two cases report nothing: an
     * unset platform, and a verifyBind error other than 999.
     */
    public void bindPlatform(final String userName, final AuthCallback callback) {
        if (platform != null) {
            if(!platform.isInstalled(activity)) {
                ToastUtil.showToast(activity, activity.getString(R.string.no_client_installed_hint));
                callback.onFailure(platform.getShareMedia());
                return;
            }
            platform.authorize(activity, new UMAuthListener() {
                @Override
                public void onComplete(final SHARE_MEDIA media, int action, Map<String, String> map) {
                    platform.fetchPlatformInfo(activity, new PlatformCallback() {
                        @Override
                        public void onComplete(SHARE_MEDIA media, int action, final PlatformInfo info) {
                            platform.verifyBind(activity, info, new VerifyCallback() {
                                @Override
                                public void onResult(boolean bound) {
                                    // An account the server already reports as bound is refused
                                    // with a toast and reported as a failure on info.platform.
                                    if(bound) {
                                        ToastUtil.showToast(activity, activity.getString(R.string.third_bind_fail_have_binded));
                                        callback.onFailure(info.platform);
                                    } else {
                                        // Passing null as userId makes bindAccount fall back to
                                        // the signed-in user's id.
                                        bindAccount(info, null, userName, callback);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                            callback.onFailure(media);
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA media, int action) {
                            callback.onFailure(media);
                        }
                    });
                }

                @Override
                public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                    callback.onFailure(media);
                }

                @Override
                public void onCancel(SHARE_MEDIA media, int action) {
                    callback.onFailure(media);
                }
            });
        }
    }

    //用于个人账户绑定第三方
    public void bindAccount(final PlatformInfo info,
                             final @Nullable String userId, final String name,
                             final AuthCallback callback) {
        // Fills the platform-specific fields and the type code: 2 for Weixin, 5 for QQ, 4 for
        // Sina. Weixin alone also sends the union id held in info.uid. For any other platform,
        // only user_id is set.
        BindBody bindBody = new BindBody();
        switch (info.platform) {
            case WEIXIN: {
                bindBody.setType(2);
                bindBody.setWechat_uid(info.uid);
                bindBody.setWechat_app_openid(info.openId);
                bindBody.setWechat_nickname(info.userName);
                bindBody.setWechat_avatar_url(info.profileImageUrl);
                bindBody.setWechat_gender(info.gender);
                break;
            }
            case QQ: {
                bindBody.setType(5);
                bindBody.setQq(info.openId);
                bindBody.setQq_nickname(info.userName);
                bindBody.setQq_avatar_url(info.profileImageUrl);
                bindBody.setQq_gender(info.gender);
                break;
            }
            case SINA: {
                bindBody.setType(4);
                bindBody.setWeibo(info.openId);
                bindBody.setWeibo_nickname(info.userName);
                bindBody.setWeibo_avatar_url(info.profileImageUrl);
                bindBody.setWeibo_gender(info.gender);
                break;
            }
        }
        // A null or empty userId falls back to the signed-in user, as when bindPlatform passes
        // null. A non-empty userId is sent as given.
        bindBody.setUser_id(TextUtils.isEmpty(userId) ? AppManager.getInstance().getSignedInUserId() : userId);
        new ApiRequest.Builder<>(activity)
                .setCall(ApiClient.getRetrofit().create(UserApi.class).bind(bindBody))
                .build()
                .execute(new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        String message = "";
                        // The success text puts name and the platform's display name into one
                        // format string. Any other platform leaves the text empty.
                        switch (info.platform) {
                            case WEIXIN: {
                                message = activity.getString(R.string.third_login_bind_success_hint_s, name, "微信");
                                break;
                            }
                            case QQ: {
                                message = activity.getString(R.string.third_login_bind_success_hint_s, name, "QQ");
                                break;
                            }
                            case SINA: {
                                message = activity.getString(R.string.third_login_bind_success_hint_s, name, "微博");
                                break;
                            }
                        }
                        // The dialog is made non-cancelable, and onSuccess is delivered only from
                        // its accept button rather than when the response arrives.
                        Dialog dialog = new Dialog(activity, activity.getString(R.string.third_bind_success), message);
                        dialog.setCancelable(false);
                        dialog.addCancelButton(null);
                        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.onSuccess(info.platform, info);
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void onError(ErrorBody errorBody) {
                        // Any bind error is reported as a failure for the platform stored in info.
                        callback.onFailure(info.platform);
                    }
                });
    }

    /**
     * Asks the user to confirm before unbinding the current platform. Accept runs unbind, and
     * cancel reports onFailure. With no platform set, no dialog appears and nothing is reported.
     */
    public void confirmUnbind(final UnbindCallback callback) {
        if(platform != null) {
            Dialog dialog = new Dialog(activity, null, "您确定要解绑该账号吗?");
            dialog.setCancelable(false);
            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unbind(platform.getShareMedia(), callback);
                }
            });
            dialog.setOnCancelButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onFailure(platform.getShareMedia());
                }
            });
            dialog.show();
        }
    }


    /**
     * Must be called before startLogin, bindPlatform or confirmUnbind. loginWithOpenId, unbind and
     * bindAccount do not read it.
     */
    public void setPlatform(SharePlatform platform) {
        this.platform = platform;
    }

}
