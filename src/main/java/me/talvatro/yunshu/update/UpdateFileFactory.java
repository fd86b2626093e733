/*
 * Chooses where a downloaded update package is stored and names it update_v_ plus the version; for
 * example, version 12 gives update_v_12.
 */
package me.talvatro.yunshu.update;

import android.os.Environment;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.creator.ApkFileCreator;

import java.io.File;

public class UpdateFileFactory implements ApkFileCreator {
    @Override
    public File create(String version) {
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { // 优先存储到SDCard中
            file = new File(Environment.getExternalStorageDirectory(),  "yunshu/update");
        }

        // Uses the app cache when external storage is unmounted, or when the folder is missing and
        // cannot be made. Only a path is returned; no file is created.
        if (file == null || (!file.exists() && !file.mkdirs())) {
            file = UpdateConfig.getConfig().getContext().getCacheDir(); // SDCard不存在，存储到内部存储中
        }
        return new File(file, "update_v_" + version);
    }
}
