/*
 * Stores and clears the login session. Saving writes the token and user id to AppCache, sets the
 * JPush alias to the user name, asks the profile and cart screens to refresh through EventBus, and
 * then stores the phone number, user name and login type. The logged-in check reads the token from
 * AppManager, not AppCache.
 */
package me.talvatro.yunshu.action;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import me.talvatro.yunshu.application.AppManager;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.util.MessageEvent;
import me.talvatro.yunshu.storage.AppCache;

import org.greenrobot.eventbus.EventBus;

public class SessionManager {

    /**
     * Only the token and user id are cleared; phone number, user name and login type stay stored.
     */
    public static void clearSession(Context context) {
        AppCache.getInstance(context).setToken("");
        AppCache.getInstance(context).setUserId("");
    }

    public static void saveLogin(Context context, Login login, int type) {
        AppCache.getInstance(context).setToken(login.getToken());
        AppCache.getInstance(context).setUserId(login.getUser_id());

        // Push messages are aliased to the user name, not the user id.
        JPushInterface.setAlias(context, login.getUser_name(), null);

        //刷新fragment逻辑
        EventBus.getDefault().post(new MessageEvent("UPDATE_MYSELF_FRAGMENT", null));
        // Both refresh events are posted before saveUserInfo runs, so a listener that runs at once
        // sees the new token and user id but not yet the new name, phone number or login type.
        EventBus.getDefault().post(new MessageEvent("UPDATE_SHOPPINGCART_FRAGMENT", null));
        saveUserInfo(context, login, type);
    }

    public static boolean isLoggedIn() {
        // A null or empty token counts as logged out.
        return !TextUtils.isEmpty(AppManager.getInstance().getToken());
    }

    public static void saveUserInfo(Context context, Login login, int type) {
        AppCache.getInstance(context).setPhoneNumber(login.getPhone_number());
        AppCache.getInstance(context).setUserName(login.getUser_name());
        AppCache.getInstance(context).setLoginType(type);
    }
}
