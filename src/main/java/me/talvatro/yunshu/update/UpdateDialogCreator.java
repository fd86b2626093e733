/*
 * Builds the prompt that announces a new version. It is a titled dialog with the version name and
 * change notes, an update button that starts the download, and ignore and cancel buttons that
 * depend on the update's flags. create returns this dialog, or null when the activity cannot show
 * it, and the choices go back to the plugin through the inherited send methods.
 */
package me.talvatro.yunshu.update;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Supplies the update prompt as a material-design Dialog; create hands all work to
 * createUpdateDialog.
 */
public class UpdateDialogCreator extends DialogCreator {
    @Override
    public android.app.Dialog create(Update updateInfo, Activity activity) {
        return createUpdateDialog(updateInfo, activity);
    }

    public Dialog createUpdateDialog(final Update updateInfo, final Activity activity) {
        Dialog dialog;
        // No dialog can attach to a null or finishing activity, so this logs and returns null.
        if (activity == null || activity.isFinishing()) {
            Log.e("DialogCreator--->", "Activity was recycled or finished,dialog shown failed!");
            dialog = null;
        } else {
            // With version name V and notes N, the body reads the label, V, a blank line, then N.
            String message = "版本号: " + updateInfo.getVersionName() + "\n\n" + updateInfo.getUpdateContent();
            dialog = new Dialog(activity, "有新版本啦", message);
            dialog.addNeutralButton(null);
            dialog.addCancelButton(null);
            dialog.addAcceptButton("更新");

            // The ignore button needs updateInfo.isIgnore() true and updateInfo.isForced() false;
            // its click passes updateInfo to sendCheckIgnore.
            if (updateInfo.isIgnore() && !updateInfo.isForced()) {
                dialog.addNeutralButton("忽略此版本");
                dialog.setOnNeutralButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateDialogCreator.this.sendCheckIgnore(updateInfo);
                    }
                });
            }

            // Cancel follows the same rule as in the install prompt and appears only when
            // updateInfo.isForced() is false.
            if (!updateInfo.isForced()) {
                dialog.addCancelButton("取消");

                dialog.setOnCancelButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateDialogCreator.this.sendUserCancel();
                    }
                });
            }


            // Accept is wired whatever the flags, so a forced update still offers it; its click
            // hands updateInfo and the activity to the download step.
            dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateDialogCreator.this.sendDownloadRequest(updateInfo, activity);
                }
            });
            // The back key cannot dismiss it, which leaves the outcome to the buttons.
            dialog.setCancelable(false);

        }
        return dialog;
    }
}
