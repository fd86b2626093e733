package me.talvatro.yunshu.api.body;

/**
 * Sign-up: the phone, its SMS code and the already hashed password.
 */
@SuppressWarnings("ALL")
public class RegisterBody {
    private String phone_number;
    private String vcode;
    private String password;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
