// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): decides whether an update
// is offered.
package org.lzh.framework.updatepluginlib.d;

public interface e {
    /** True = offer the update. */
    boolean a(d update);
}
