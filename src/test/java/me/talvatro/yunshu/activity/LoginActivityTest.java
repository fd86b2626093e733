/*
 * Logs in through the login screen by user name and by phone, then checks what is cached: user id,
 * login type, the prefilled account, and that a wrong password stores no token. logIn fills both
 * fields and checks the login button is enabled before tapping it. Callers wait on the outcome
 * themselves.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.util.MoneyFormatter;

/** J29: log in by user name or phone and password; the last account is prefilled. */
public class LoginActivityTest extends BackendTest {

    private LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.edit_account, account);
        type(login, R.id.edit_password, password);
        // With both fields filled, the button must be enabled before the tap.
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void logInByUserNamePrefillsItNextTimeAndForgetOpensItsPage() {
        String phone = newPhone();
        // The server keeps the password in the form MoneyFormatter.encryptPassword gives, while
        // the screen is given the plain one.
        String id = server.createUser(phone, "name" + phone, MoneyFormatter.encryptPassword(PASSWORD), "0.00", 0);

        LoginActivity login = logIn("name" + phone, PASSWORD);
        // Once the server accepts the login, the screen finishes.
        waitFor(login::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals(id, AppCache.getInstance(context).getUserId());

        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // A fresh login screen prefills the last account exactly as it was typed, here the user
        // name.
        assertEquals("name" + phone, text(again, R.id.edit_account));
        again.findViewById(R.id.forget).performClick();
        Intent page = started(again, WebViewActivity.class);
        assertEquals(H5Links.findPasswordUrl, page.getStringExtra("extra_url"));
    }

    /** Phone-shaped text logs in by phone (type 21, the user name is "u" + phone); a wrong password is refused. */
    @Test
    public void accountTextChoosesTheLoginType() {
        String phone = newUser();

        // A wrong password keeps the screen open and leaves the cached token empty.
        LoginActivity wrong = logIn(phone, "wrong" + PASSWORD);
        waitForToast("账号或密码错误");
        assertFalse(wrong.isFinishing());
        assertEquals("", AppCache.getInstance(context).getToken());

        LoginActivity byPhone = logIn(phone, PASSWORD);
        waitFor(byPhone::isFinishing);
        // Phone-shaped account text makes the screen log in with type 21, and the phone becomes
        // the prefilled account.
        assertEquals(21, AppCache.getInstance(context).getLoginType());
        assertEquals(phone, text(Robolectric.setupActivity(LoginActivity.class), R.id.edit_account));
    }
}
