/*
 * Describes one consignee entry: a name, a phone and a student number, plus school, campus and
 * dorm text, each school and campus paired with a string id. One int marks the entry as the
 * default, using the DEFAULT_ constants. The setters store values unchanged, so names and their
 * ids can drift apart if only one of them is updated. Field and accessor names keep snake_case, so
 * any code that maps them by name must use these exact spellings.
 */
package me.talvatro.yunshu.model.user;

import java.io.Serializable;

public class Address implements Serializable {
    /**
     * Ids are Strings, so comparisons must use equals rather than ==.
     */
    private String user_consignee_id;
    private String consignee_name;
    private String consignee_phone;
    private String consignee_student_no;
    private String school;
    private String school_id;
    private String campus;
    private String campus_id;
    private String dorm;
    /**
     * A new Address has is_default 0, which equals DEFAULT_FLASE, so it counts as not the default
     * until it is set to DEFAULT_TRUE.
     */
    private int is_default;
    /**
     * Only the values 0 and 1 are named. Any other int can still be stored through setIs_default.
     */
    public static final int DEFAULT_FLASE = 0;
    public static final int DEFAULT_TRUE = 1;

    public String getUser_consignee_id() {
        return user_consignee_id;
    }

    public void setUser_consignee_id(String user_consignee_id) {
        this.user_consignee_id = user_consignee_id;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getConsignee_student_no() {
        return consignee_student_no;
    }

    public void setConsignee_student_no(String consignee_student_no) {
        this.consignee_student_no = consignee_student_no;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getCampus() {
        return campus;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public String getCampus_id() {
        return campus_id;
    }

    public void setCampus_id(String campus_id) {
        this.campus_id = campus_id;
    }

    public String getDorm() {
        return dorm;
    }

    public void setDorm(String dorm) {
        this.dorm = dorm;
    }

    public int getIs_default() {
        return is_default;
    }

    /**
     * Nothing here clears the flag on other Address objects when one is set to DEFAULT_TRUE, so
     * keeping a single default falls to the caller.
     */
    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
