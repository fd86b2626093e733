/*
 * Builds the prompt shown when an update package is ready to install. The plugin calls create,
 * which returns a material dialog, or null when the activity is gone. The buttons report the
 * user's choice back through the inherited sendToInstall and sendUserCancel.
 */
package me.talvatro.yunshu.update;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

import org.lzh.framework.updatepluginlib.creator.InstallCreator;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Supplies the install prompt as a material-design Dialog; create hands all work to
 * createInstallDialog.
 */
public class InstallDialogCreator extends InstallCreator {
    @Override
    public android.app.Dialog create(Update updateInfo, String apkPath, Activity activity) {
        return createInstallDialog(updateInfo, apkPath, activity);
    }


    public Dialog createInstallDialog(final Update updateInfo, final String apkPath, Activity activity) {
        final Dialog dialog;

        // A null or finishing activity cannot host a dialog, so null is returned after logging.
        if (activity == null || activity.isFinishing()) {
            Log.e("DownDialogCreator--->", "show install dialog failed:activity was recycled or finished");
            dialog = null;
        } else {
            dialog = new Dialog(activity, null, "是否现在安装?");
            dialog.addCancelButton(null);
            // The cancel button and its listener are set up only when updateInfo.isForced() is false.
            if (!updateInfo.isForced()) {
                dialog.addCancelButton("取消");

                dialog.setOnCancelButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InstallDialogCreator.this.sendUserCancel();
                    }
                });
            }

            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepting passes on the apkPath given to create, so the install step uses
                    // the same package path.
                    InstallDialogCreator.this.sendToInstall(apkPath);
                }
            });
            // Neither the back key nor a touch outside cancels it, so the outcome is decided by
            // the buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

}
