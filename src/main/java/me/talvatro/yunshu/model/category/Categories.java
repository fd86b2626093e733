/*
 * Payload wrapping the category list; getCategories returns that list itself, not a copy.
 */
package me.talvatro.yunshu.model.category;

import java.io.Serializable;
import java.util.List;

public class Categories implements Serializable {
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
