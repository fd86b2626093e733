// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface): no push service here.
// setAlias records the alias; the "notification opened" broadcast is sent by a test or the start
// with the push's extras as JSON under EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** Told the result of setAlias (0 = set). */
    public interface AliasCallback {
        void onAliasSet(int code, String alias);
    }

    private static String alias;

    private JPushInterface() {
    }

    public static synchronized void setAlias(Context context, String alias, AliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback != null) {
            callback.onAliasSet(0, alias);
        }
    }
}
