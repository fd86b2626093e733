/*
 * Configures the update plugin's shared UpdateConfig for this app: where to query, where to save,
 * which dialogs and strategy to use, and how to read the server's reply.
 */
package me.talvatro.yunshu.update;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

import me.talvatro.yunshu.build.UrlConfig;
import me.talvatro.yunshu.model.AppUpdate;

public class UpdateManager {
    /**
     * Built once when the class loads, from the API base URL plus the Android version path.
     */
    private static String updateUrl = UrlConfig.getApiBaseUrl() + "version/android";

    public static void checkUpdate() {
        UpdateConfig.getConfig().url(updateUrl)
                .fileCreator(new UpdateFileFactory())
                .updateDialogCreator(new UpdateDialogCreator())
                .installDialogCreator(new InstallDialogCreator())
                .strategy(new UpdateStrategy())
                .jsonParser(new UpdateParser() {
                    @Override
                    public Update parse(String content) {
                        // An Update is returned either way, so a body that does not match
                        // AppUpdate still yields a result built from the raw text.
                        Update updateInfo;
                        try {
                            // Parses the body as AppUpdate and converts it. Any failure, including
                            // a null parse result, falls back to an Update built from the raw content.
                            updateInfo = new com.google.gson.Gson().fromJson(content, AppUpdate.class).parseUpdate(content);
                        } catch (Exception e) {
                            updateInfo = new Update(content);
                        }
                        return updateInfo;
                    }
                });
    }
}
