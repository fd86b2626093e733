// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): one update as the server
// describes it.
package org.lzh.framework.updatepluginlib.model;

public class Update {

    private final String raw;
    private long updateTime;
    private String updateUrl;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private boolean forced;
    private boolean ignore;

    /** raw: the response the update was read from. */
    public Update(String raw) {
        this.raw = raw;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** APK download URL. */
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /** Changelog. */
    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /** A forced update cannot be cancelled or ignored. */
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /** The user may ignore this version. */
    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    /** APK download URL (read by the download). */
    public String getUpdateUrl() {
        return updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
