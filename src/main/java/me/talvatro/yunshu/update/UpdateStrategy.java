package me.talvatro.yunshu.update;

import org.lzh.framework.updatepluginlib.d.d;
import org.lzh.framework.updatepluginlib.e.a_2;

/**
 * Gives fixed answers: a() is false, b() is true, and a(updateInfo) is true for every update.
 */
public class UpdateStrategy implements a_2 {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean a(d updateInfo) {
        return true;
    }
}
