/*
 * Holds one consignee address record (person, phone, student number, school, campus and dorm)
 * together with the user id that BaseBody fills from the signed-in user at construction. Every
 * field is a plain value with a matching getter and setter and no validation, so a new instance
 * has null strings and a zero is_default until they are set.
 */
package me.talvatro.yunshu.api.body;

@SuppressWarnings("ALL")
public class AddressBody extends BaseBody {
    private String campus;
    private String campus_id;
    private String consignee_name;
    private String consignee_phone;
    private String consignee_student_no;
    private String dorm;
    /**
     * An int rather than a boolean, so it defaults to 0 and any int passes through unchanged.
     */
    private int is_default;
    private String school;
    private String school_id;
    /**
     * Stays null on a freshly built address until setUser_consignee_id is called.
     */
    private String user_consignee_id;

    public String getCampus() {
        return campus;
    }

    public String getCampus_id() {
        return campus_id;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public String getConsignee_student_no() {
        return consignee_student_no;
    }

    public String getDorm() {
        return dorm;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getSchool() {
        return school;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getUser_consignee_id() {
        return user_consignee_id;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public void setCampus_id(String campus_id) {
        this.campus_id = campus_id;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public void setConsignee_student_no(String consignee_student_no) {
        this.consignee_student_no = consignee_student_no;
    }

    public void setDorm(String dorm) {
        this.dorm = dorm;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setUser_consignee_id(String user_consignee_id) {
        this.user_consignee_id = user_consignee_id;
    }
}
