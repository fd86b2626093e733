// Stand-in for the update plugin (org.lzh.framework.updatepluginlib): the update strategy.
package org.lzh.framework.updatepluginlib.e;

import org.lzh.framework.updatepluginlib.d.d;

public interface a_2 {
    /** True = install as soon as the download ends, without the install dialog. */
    boolean a();

    /** True = show the download's progress. */
    boolean b();

    /** True = show the update dialog for this update; false = download it at once. */
    boolean a(d update);
}
