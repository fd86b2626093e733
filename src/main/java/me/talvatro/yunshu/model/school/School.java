/*
 * A school as received: int id and name, read-only through getters.
 */
package me.talvatro.yunshu.model.school;

import java.io.Serializable;

public class School implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
