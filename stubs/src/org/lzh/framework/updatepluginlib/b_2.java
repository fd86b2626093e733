// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): the global configuration
// every check uses.
package org.lzh.framework.updatepluginlib;

import android.content.Context;

import org.lzh.framework.updatepluginlib.c.f;
import org.lzh.framework.updatepluginlib.c.h;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    String url;
    org.lzh.framework.updatepluginlib.c.a_2 fileCreator;
    f updateDialogCreator;
    h installDialogCreator;
    org.lzh.framework.updatepluginlib.e.a_2 strategy;
    org.lzh.framework.updatepluginlib.d.f parser;
    Context context;

    public static b_2 a() {
        return INSTANCE;
    }

    /** The URL the check GETs. */
    public b_2 a(String url) {
        this.url = url;
        return this;
    }

    public b_2 a(org.lzh.framework.updatepluginlib.c.a_2 fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    public b_2 a(f updateDialogCreator) {
        this.updateDialogCreator = updateDialogCreator;
        return this;
    }

    public b_2 a(h installDialogCreator) {
        this.installDialogCreator = installDialogCreator;
        return this;
    }

    public b_2 a(org.lzh.framework.updatepluginlib.e.a_2 strategy) {
        this.strategy = strategy;
        return this;
    }

    public b_2 a(org.lzh.framework.updatepluginlib.d.f parser) {
        this.parser = parser;
        return this;
    }

    /** The application context, taken from the Activity of the latest check. */
    public Context b() {
        return context;
    }
}
