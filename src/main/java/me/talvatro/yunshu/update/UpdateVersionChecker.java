package me.talvatro.yunshu.update;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateChecker;
import org.lzh.framework.updatepluginlib.util.Utils;

/**
 * Reports an update only when updateInfo.getVersionCode() is above the installed version code. Any exception
 * while reading that code yields false.
 */
public class UpdateVersionChecker implements UpdateChecker {
    @Override
    public boolean check(Update updateInfo) {
        boolean flag = false;
        try {
            int currVersionCode = Utils.getApkVersion(UpdateConfig.getConfig().getContext());
            if (updateInfo.getVersionCode() > currVersionCode) {
                flag = true;
            }
        } catch (Exception ignored) {
        }
        return flag;
    }
}
