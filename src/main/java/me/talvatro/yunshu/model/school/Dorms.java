/*
 * Payload wrapping the dorm list, returned as held, not copied.
 */
package me.talvatro.yunshu.model.school;

import java.io.Serializable;
import java.util.List;

public class Dorms implements Serializable {
    private List<Dorm> dorms;

    public List<Dorm> getDorms() {
        return dorms;
    }
}
