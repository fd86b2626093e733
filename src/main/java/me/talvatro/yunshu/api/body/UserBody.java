package me.talvatro.yunshu.api.body;

/**
 * Shared by the location, profile and phone-change calls; only the fields set are sent, plus the
 * session's user_id from BaseBody.
 */
@SuppressWarnings("ALL")
public class UserBody extends BaseBody {
    private String city;
    private String city_id;
    private String gender;
    private String nick_name;
    private String phone_number;
    private String vcode;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
