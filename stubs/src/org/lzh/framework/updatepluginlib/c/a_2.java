// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): where an update's APK goes.
package org.lzh.framework.updatepluginlib.c;

import java.io.File;

public interface a_2 {
    File a(String version);
}
