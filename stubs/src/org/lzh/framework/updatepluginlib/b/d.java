// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): told how a check ended.
package org.lzh.framework.updatepluginlib.b;

public interface d {
    /** No update. */
    void a();

    /** The check failed: HTTP status, or -1 when no response came. */
    void a(int code, String message);

    /** An update was found. */
    void a(org.lzh.framework.updatepluginlib.d.d update);

    /** The user cancelled. */
    void b();

    /** The update's version is ignored. */
    void b(org.lzh.framework.updatepluginlib.d.d update);
}
