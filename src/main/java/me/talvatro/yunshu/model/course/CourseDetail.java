/*
 * Payload that wraps one Course, returned as held by getCourse.
 */
package me.talvatro.yunshu.model.course;

import java.io.Serializable;

public class CourseDetail implements Serializable {
    private Course course;

    public Course getCourse() {
        return course;
    }
}
