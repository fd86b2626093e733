package me.talvatro.yunshu.api.body;

/**
 * Checks an SMS code sent to a phone for one operation type.
 */
@SuppressWarnings("ALL")
public class PhoneBody {
    private String phone_number;
    private String vcode;
    private String type;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
