/*
 * Names a group of Course records with a title; the setter stores the caller's list reference, so
 * edits to that list appear here too.
 */
package me.talvatro.yunshu.model.course;

import java.io.Serializable;
import java.util.List;

public class CourseList implements Serializable{
    private List<Course> list;
    private String title;

    public List<Course> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<Course> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
