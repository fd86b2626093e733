/*
 * Wraps a list of titled CourseList groups, nesting courses two levels deep under result.
 */
package me.talvatro.yunshu.model.course;

import java.io.Serializable;
import java.util.List;

public class CourseResult implements Serializable{

    private List<CourseList> result;

    public List<CourseList> getResult() {
        return result;
    }

    public void setResult(List<CourseList> result) {
        this.result = result;
    }
}
