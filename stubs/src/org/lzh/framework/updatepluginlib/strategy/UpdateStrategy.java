// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): the update strategy.
package org.lzh.framework.updatepluginlib.strategy;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
    /** True = install as soon as the download ends, without the install dialog. */
    boolean isAutoInstall();

    /** True = show the download's progress. */
    boolean isShowDownloadDialog();

    /** True = show the update dialog for this update; false = download it at once. */
    boolean isShowUpdateDialog(Update update);
}
