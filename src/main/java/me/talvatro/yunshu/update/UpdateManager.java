package me.talvatro.yunshu.update;

import org.lzh.framework.updatepluginlib.b_2;
import org.lzh.framework.updatepluginlib.d.d;
import org.lzh.framework.updatepluginlib.d.f;

import me.talvatro.yunshu.build.UrlConfig;
import me.talvatro.yunshu.model.AppUpdate;

public class UpdateManager {
    /**
     * Built once when the class loads, so a later change to the API base URL is not picked up.
     */
    private static String updateUrl = UrlConfig.getApiBaseUrl() + "version/android";

    public static void checkUpdate() {
        b_2.a().a(updateUrl)
                .a(new UpdateFileFactory())
                .a(new UpdateDialogCreator())
                .a(new InstallDialogCreator())
                .a(new UpdateStrategy())
                .a(new f() {
                    @Override
                    public d a(String content) {
                        d updateInfo;
                        try {
                            // Parses the body as AppUpdate and converts it. Any failure, including
                            // a null parse result, falls back to a d built from the raw content.
                            updateInfo = new com.google.gson.Gson().fromJson(content, AppUpdate.class).parseUpdate(content);
                        } catch (Exception e) {
                            updateInfo = new d(content);
                        }
                        return updateInfo;
                    }
                });
    }
}
