/*
 * Drives two-step registration. The phone screen checks the number with the server and starts step
 * two. Step two sends an SMS code, counts down its resend button, and signs up with the code and a
 * password. The first test goes all the way to a later login, the second checks refusals at each
 * step, and the third checks the button's timer. Codes are read back from the test server for the
 * phone.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.testing.BackendTest;

/** J30: register in two steps, then signed up and logged in. */
public class RegisterActivityTest extends BackendTest {

    /** Step one with this phone typed and "next" tapped. */
    private RegisterActivity submitPhone(String phone) {
        // Returns without waiting: the phone check answers later, so callers wait for a started
        // screen or a toast.
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.edit_phone, phone);
        register.findViewById(R.id.tv_next).performClick();
        return register;
    }

    /**
     * Starts step two directly with the phone extra, bypassing step one.
     */
    private RegisterStepTwoActivity stepTwo(String phone) {
        Intent intent = new Intent(context, RegisterStepTwoActivity.class).putExtra("EXTRA_PHONE", phone);
        return Robolectric.buildActivity(RegisterStepTwoActivity.class, intent).setup().get();
    }

    @Test
    public void freePhoneGetsACodeThenPasswordSignsUpAndLogsIn() {
        String phone = newPhone();
        RegisterActivity register = submitPhone(phone);
        // The phone check is asynchronous; waiting for any started screen first lets started then
        // confirm that it is step two.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = started(register, RegisterStepTwoActivity.class);
        assertEquals(phone, next.getStringExtra("EXTRA_PHONE"));

        RegisterStepTwoActivity two = Robolectric.buildActivity(RegisterStepTwoActivity.class, next).setup().get();
        // Reads the code the test server sent to this phone, so the submit uses the code just
        // sent.
        type(two, R.id.edit_verify, server.lastSmsCode(phone, "2"));
        type(two, R.id.edit_password, "abc12345");
        two.findViewById(R.id.tv_register).performClick();
        waitFor(two::isFinishing);
        assertEquals("注册成功", lastToast());
        // Finishing step two must also have finished step one, and the new user's phone must match
        // on the server and in the local cache.
        assertTrue(register.isFinishing());
        String userId = AppCache.getInstance(context).getUserId();
        assertEquals(phone, server.user(userId).get("phone_number").getAsString());
        assertEquals(phone, AppCache.getInstance(context).getPhoneNumber());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The login screen opens with the account field already holding the registered phone.
        assertEquals(phone, text(login, R.id.edit_account));
        type(login, R.id.edit_password, "abc12345");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(userId, AppCache.getInstance(context).getUserId());
    }

    /** A malformed phone and a registered phone stop at step one; a password off the rule sends nothing. */
    @Test
    public void phoneAndPasswordChecks() {
        // A ten-digit number is refused locally with a toast. A phone already used by another user
        // is refused only after the server answers, so that toast is waited on.
        RegisterActivity bad = submitPhone("2391234567");
        assertEquals("请输入正确的手机号", lastToast());
        RegisterActivity taken = submitPhone(newUser());
        waitForToast("该手机号已被其他账号绑定");
        // Idles so that any start queued by either answer has run before both are checked for
        // none.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(bad).getNextStartedActivity());
        assertNull(shadowOf(taken).getNextStartedActivity());

        String phone = newPhone();
        RegisterStepTwoActivity two = stepTwo(phone);
        two.findViewById(R.id.tv_verify).performClick();
        waitForToast("发送成功");
        type(two, R.id.edit_verify, server.lastSmsCode(phone, "2"));
        // Five characters, seventeen characters, a space, and non-Latin characters are each
        // refused, while the eight letters and digits of the first test pass; none of these
        // attempts finishes the screen or stores a token.
        for (String password : new String[]{"abc12", "abcdefgh12345678x", "abc 1234", "密码abc123"}) {
            type(two, R.id.edit_password, password);
            two.findViewById(R.id.tv_register).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(two.isFinishing());
        assertEquals("", AppCache.getInstance(context).getToken());
        // The server still reports a code for the phone after the four refused attempts.
        assertNotNull(server.lastSmsCode(phone, "2"));
    }

    /** The code button counts down 60 s from entry, then offers a resend; a refused send resets it. */
    @Test
    public void verifyCodeTimer() {
        String phone = newPhone();
        RegisterStepTwoActivity two = stepTwo(phone);
        // The count starts as soon as step two opens, so the button is disabled from the start.
        TextView button = (TextView) two.findViewById(R.id.tv_verify);
        assertFalse(button.isEnabled());
        // The button shows 59 at once and 1 after 58 s. At 59 s it is still disabled, and only at
        // 60 s does it enable with the plain resend text.
        assertEquals("重新发送(59)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("重新发送(1)", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.isEnabled());
        assertEquals("重新发送", button.getText().toString());

        // A resend disables the button while the request is out. A second send refused by the
        // server brings the button back enabled with the initial get-code text, rather than
        // restarting the count.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        waitForToast("发送成功");
        button.performClick();
        waitForToast("请勿重复发送");
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
