// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): told how a check ended.
package org.lzh.framework.updatepluginlib.callback;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateCheckCB {
    void noUpdate();

    /** The check failed: HTTP status, or -1 when no response came. */
    void onCheckError(int code, String message);

    void hasUpdate(Update update);

    void onUserCancel();

    /** The update's version is ignored. */
    void onCheckIgnore(Update update);
}
