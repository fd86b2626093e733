package me.talvatro.yunshu.update;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Gives fixed answers: isAutoInstall() is false, isShowDownloadDialog() is true, and
 * isShowUpdateDialog(updateInfo) is true for every update.
 */
public class UpdateStrategy implements org.lzh.framework.updatepluginlib.strategy.UpdateStrategy {
    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isShowUpdateDialog(Update updateInfo) {
        return true;
    }
}
