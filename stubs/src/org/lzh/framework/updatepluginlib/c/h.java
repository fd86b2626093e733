// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): makes the install dialog;
// its buttons call the inherited b (cancel) and a (install).
package org.lzh.framework.updatepluginlib.c;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.a_2;
import org.lzh.framework.updatepluginlib.d.d;

public abstract class h {

    public abstract Dialog b(d update, String apkPath, Activity activity);

    /** Cancel. */
    public void b() {
        a_2.current().cancel();
    }

    /** Install the downloaded APK. */
    public void a(String apkPath) {
        a_2.current().install(apkPath);
    }
}
