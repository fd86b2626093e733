/*
 * Drives the account-security screen against the test backend. The password row must open a web
 * page with the find-password link and title, and the linked-accounts row must open its own
 * screen. The bound-phone row leads to a two-step change of number. verifyOldNumber, shared by
 * both tests, taps the phone row and builds the edit screen from the intent it fired. It then asks
 * for an SMS and types either the code the server last sent or a different one. open waits until
 * the screen shows the signed-in number, so signIn must come before it.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.testing.BackendTest;

/** J34: account security - bound phone, password page, linked accounts, change phone with both numbers' codes. */
public class AccountSecurityActivityTest extends BackendTest {

    /** The phone edit screen opened from account security, with the old number's code typed in. */
    private PhoneEditActivity verifyOldNumber(AccountSecurityActivity security, String phone, boolean rightCode) {
        tap(security.findViewById(R.id.rl_phone));
        Intent intent = started(security, PhoneEditActivity.class);
        assertEquals(phone, intent.getStringExtra("extra_phone"));
        // Building the edit screen from the captured intent is what hands it the phone number just
        // read back from "extra_phone".
        PhoneEditActivity edit = Robolectric.buildActivity(PhoneEditActivity.class, intent).setup().get();
        tap(edit.findViewById(R.id.tv_verify));
        // Waiting for the "发送成功" toast means the server has made the code before lastSmsCode reads
        // it back.
        waitForToast("发送成功");
        String code = server.lastSmsCode(phone, "4");
        // A wrong code is chosen to differ from the real one: "000000", or "111111" when the real
        // code happens to be "000000".
        type(edit, R.id.edit_verify, rightCode ? code : code.equals("000000") ? "111111" : "000000");
        tap(edit.findViewById(R.id.tv_next));
        return edit;
    }

    private AccountSecurityActivity open(Login login) {
        AccountSecurityActivity security = Robolectric.setupActivity(AccountSecurityActivity.class);
        // The number fills in only after the profile loads; waiting on it keeps later taps from
        // landing on a half-loaded screen.
        waitFor(() -> login.getPhone_number().equals(text(security, R.id.tv_phone)));
        return security;
    }

    @Test
    public void boundPhonePasswordPageAndPhoneChange() throws Exception {
        Login login = signIn();
        AccountSecurityActivity security = open(login);
        tap(security.findViewById(R.id.rl_password));
        Intent page = started(security, WebViewActivity.class);
        assertEquals(H5Links.findPasswordUrl, page.getStringExtra("extra_url"));
        assertEquals("修改密码", page.getStringExtra("extra_title"));
        tap(security.findViewById(R.id.rl_third_bind));
        started(security, RelatedAccountActivity.class);

        PhoneEditActivity edit = verifyOldNumber(security, login.getPhone_number(), true);
        // Accepting the old number's code finishes step one, which has started step two;
        // openStarted builds that started screen.
        waitFor(edit::isFinishing);
        PhoneEditStepTwoActivity two = openStarted(edit, PhoneEditStepTwoActivity.class);
        String phone = newPhone();
        type(two, R.id.edit_phone, phone);
        // Clears the earlier "发送成功" toast, so the next wait can only be met by the request for the
        // new number.
        ShadowToast.reset();
        tap(two.findViewById(R.id.tv_verify));
        waitForToast("发送成功");
        type(two, R.id.edit_verify, server.lastSmsCode(phone, "4"));
        tap(two.findViewById(R.id.tv_bind_phone));
        waitFor(two::isFinishing);
        assertEquals("修改成功", lastToast());
        // Both the server record and, once it refreshes, the still-open security screen must carry
        // the new number.
        assertEquals(phone, server.user(login.getUser_id()).get("phone_number").getAsString());
        waitFor(() -> phone.equals(text(security, R.id.tv_phone)));
    }

    /** A wrong code for the old number stops at step one; a taken or malformed new number is refused. */
    @Test
    public void phoneChangeChecks() throws Exception {
        Login login = signIn();
        PhoneEditActivity edit = verifyOldNumber(open(login), login.getPhone_number(), false);
        waitForToast("验证码错误，请重新输入");
        assertFalse(edit.isFinishing());
        // Nothing was started, so step two is never reached with an unverified old number.
        assertNull(shadowOf(edit).getNextStartedActivity());

        PhoneEditStepTwoActivity two = Robolectric.setupActivity(PhoneEditStepTwoActivity.class);
        String taken = newUser();
        type(two, R.id.edit_phone, taken);
        tap(two.findViewById(R.id.tv_verify));
        waitForToast("该手机已被其他账号绑定");
        // Seven digits is too short to pass the phone check, so binding is refused on the screen
        // itself with a toast.
        type(two, R.id.edit_phone, "1380000");
        type(two, R.id.edit_verify, "123456");
        tap(two.findViewById(R.id.tv_bind_phone));
        assertEquals("请输入正确的手机号", lastToast());
        // The taken number was refused before any code went out, and the signed-in user still has
        // the old number.
        assertNull(server.lastSmsCode(taken, "4"));
        assertEquals(login.getPhone_number(), server.user(login.getUser_id()).get("phone_number").getAsString());
        assertFalse(two.isFinishing());
    }
}
