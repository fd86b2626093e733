// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): makes the update dialog;
// its buttons call the inherited a (ignore), b (cancel) and c (download).
package org.lzh.framework.updatepluginlib.c;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.a_2;
import org.lzh.framework.updatepluginlib.d.d;

public abstract class f {

    public abstract Dialog b(d update, Activity activity);

    /** Ignore this version. */
    public void a(d update) {
        a_2.current().ignore(update);
    }

    /** Cancel. */
    public void b() {
        a_2.current().cancel();
    }

    /** Download the update. */
    public void c(d update, Activity activity) {
        a_2.current().download(update, activity);
    }
}
