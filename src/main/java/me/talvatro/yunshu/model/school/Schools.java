/*
 * Payload wrapping the school list, returned as held, not copied.
 */
package me.talvatro.yunshu.model.school;

import java.io.Serializable;
import java.util.List;

public class Schools implements Serializable {
    private List<School> schools;

    public List<School> getSchools() {
        return schools;
    }
}
