// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): turns the update URL's
// response body into an update.
package org.lzh.framework.updatepluginlib.d;

public abstract class f {
    public abstract d a(String response);
}
