package me.talvatro.yunshu.model.category;

import java.io.Serializable;
import java.util.List;

/**
 * A category; subCates holds its sub-categories. isSelect is a local flag, not sent by the server.
 */
public class Category implements Serializable {
    private int id;
    private String name;
    private String path;
    private List<Category> subCates;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public List<Category> getSubCates() {
        return subCates;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
