// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): one update as the server
// describes it.
package org.lzh.framework.updatepluginlib.d;

public class d {

    private final String raw;
    private long time;
    private String url;
    private int versionCode;
    private String versionName;
    private String changelog;
    private boolean forced;
    private boolean ignorable;

    /** raw: the response the update was read from. */
    public d(String raw) {
        this.raw = raw;
    }

    /** Update time. */
    public void a(long time) {
        this.time = time;
    }

    /** APK download URL. */
    public void b(String url) {
        this.url = url;
    }

    public void a(int versionCode) {
        this.versionCode = versionCode;
    }

    public void c(String versionName) {
        this.versionName = versionName;
    }

    public void a(String changelog) {
        this.changelog = changelog;
    }

    /** A forced update cannot be cancelled or ignored. */
    public void b(boolean forced) {
        this.forced = forced;
    }

    /** The user may ignore this version. */
    public void a(boolean ignorable) {
        this.ignorable = ignorable;
    }

    /** Forced. */
    public boolean a() {
        return forced;
    }

    /** Ignorable. */
    public boolean b() {
        return ignorable;
    }

    /** Changelog. */
    public String c() {
        return changelog;
    }

    /** APK download URL (read by the download). */
    public String d() {
        return url;
    }

    public int e() {
        return versionCode;
    }

    public String f() {
        return versionName;
    }
}
