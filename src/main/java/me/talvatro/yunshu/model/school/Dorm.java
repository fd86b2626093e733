/*
 * A dorm as received: int id and campus text, read-only through getters.
 */
package me.talvatro.yunshu.model.school;

import java.io.Serializable;

public class Dorm implements Serializable {
    private int id;
    private String campus;

    public int getId() {
        return id;
    }

    public String getCampus() {
        return campus;
    }
}
