/*
 * Payload wrapping the address list, returned as held, not copied.
 */
package me.talvatro.yunshu.model.user;

import java.io.Serializable;
import java.util.List;

public class Addresses implements Serializable {
    private List<Address> list;

    public List<Address> getList() {
        return list;
    }
}
