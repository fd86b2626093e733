// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): decides whether an update
// is offered.
package org.lzh.framework.updatepluginlib.model;

public interface UpdateChecker {
    /** True = offer the update. */
    boolean check(Update update);
}
