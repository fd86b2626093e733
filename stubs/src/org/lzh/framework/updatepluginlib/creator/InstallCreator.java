// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): makes the install dialog;
// its buttons call the inherited sendUserCancel and sendToInstall.
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class InstallCreator {

    public abstract Dialog create(Update update, String apkPath, Activity activity);

    public void sendUserCancel() {
        UpdateBuilder.current().cancel();
    }

    /** Install the downloaded APK. */
    public void sendToInstall(String apkPath) {
        UpdateBuilder.current().install(apkPath);
    }
}
