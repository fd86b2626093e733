// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): where an update's APK goes.
package org.lzh.framework.updatepluginlib.creator;

import java.io.File;

public interface ApkFileCreator {
    File create(String version);
}
