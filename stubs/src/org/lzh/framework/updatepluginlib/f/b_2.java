// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): package helpers.
package org.lzh.framework.updatepluginlib.f;

import android.content.Context;
import android.content.pm.PackageManager;

public final class b_2 {

    private b_2() {
    }

    /** The installed version code. */
    public static int a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
