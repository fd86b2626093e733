// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): package helpers.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Utils {

    private Utils() {
    }

    /** The installed version code. */
    public static int getApkVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
