package me.talvatro.yunshu.update;

import org.lzh.framework.updatepluginlib.d.d;
import org.lzh.framework.updatepluginlib.d.e;

/**
 * Reports an update only when updateInfo.e() is above the installed version code. Any exception
 * while reading that code yields false.
 */
public class UpdateVersionChecker implements e {
    @Override
    public boolean a(d updateInfo) {
        boolean flag = false;
        try {
            int currVersionCode = org.lzh.framework.updatepluginlib.f.b_2.a(
                    org.lzh.framework.updatepluginlib.b_2.a().b());
            if (updateInfo.e() > currVersionCode) {
                flag = true;
            }
        } catch (Exception ignored) {
        }
        return flag;
    }
}
