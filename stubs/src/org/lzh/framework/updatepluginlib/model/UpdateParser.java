// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): turns the update URL's
// response body into an update.
package org.lzh.framework.updatepluginlib.model;

public abstract class UpdateParser {
    public abstract Update parse(String response);
}
