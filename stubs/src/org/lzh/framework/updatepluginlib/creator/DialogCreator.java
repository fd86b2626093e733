// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): makes the update dialog;
// its buttons call the inherited sendCheckIgnore, sendUserCancel and sendDownloadRequest.
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DialogCreator {

    public abstract Dialog create(Update update, Activity activity);

    /** Ignore this version. */
    public void sendCheckIgnore(Update update) {
        UpdateBuilder.current().ignore(update);
    }

    public void sendUserCancel() {
        UpdateBuilder.current().cancel();
    }

    public void sendDownloadRequest(Update update, Activity activity) {
        UpdateBuilder.current().download(update, activity);
    }
}
