/*
 * Walks the third-party login paths from the login screen through the choice, bind and register
 * screens. The platform identity comes from umeng.<platform>.uid and .name system properties, and
 * outcomes are checked against the test server's user record. tapPlatform and bindTo are shared
 * steps. openStarted takes the screen a given activity started, so screens are opened in the order
 * the app starts them. After clears every platform property so the next test sees no signed-in
 * platform.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.tapButton;
import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.started;
import static me.talvatro.yunshu.testing.Screens.text;
import static me.talvatro.yunshu.testing.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.action.SessionManager;
import me.talvatro.yunshu.storage.AppCache;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.Dialogs;

/** J31: third-party login through the UMeng stand-in: bound logs in, unbound registers or binds. */
public class ThirdLoginActivityTest extends BackendTest {

    @After
    public void signOutOfPlatforms() {
        // Clears both the uid and the name of each of the three platforms.
        for (String media : new String[]{"WEIXIN", "QQ", "SINA"}) {
            System.clearProperty("umeng." + media + ".uid");
            System.clearProperty("umeng." + media + ".name");
        }
    }

    /** The login screen after tapping a platform's button, once it has started the next screen. */
    private static LoginActivity tapPlatform(int button) {
        // A fresh login screen per call; a bound identity finishes it at once, an unbound one
        // starts the choice screen, and the wait covers both outcomes.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(button).performClick();
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Links the platform's identity to the account through ThirdLoginBindActivity; returns that screen. */
    private ThirdLoginBindActivity bindTo(ThirdLoginActivity choice, String account) {
        choice.findViewById(R.id.bind).performClick();
        ThirdLoginBindActivity bind = openStarted(choice, ThirdLoginBindActivity.class);
        type(bind, R.id.edit_account, account);
        type(bind, R.id.edit_password, PASSWORD);
        bind.findViewById(R.id.tv_bind).performClick();
        return bind;
    }

    @Test
    public void unboundQqIsBoundToAnAccountThenLogsInByItself() {
        String phone = newUser();
        // The uid is built from the new phone so it matches no earlier binding.
        System.setProperty("umeng.QQ.uid", "qq" + phone);
        System.setProperty("umeng.QQ.name", "小书虫");
        LoginActivity login = tapPlatform(R.id.qq);
        ThirdLoginActivity choice = openStarted(login, ThirdLoginActivity.class);
        // Compared with the string resource filled with the platform label and nickname rather
        // than a literal.
        assertEquals(choice.getString(R.string.third_login_bind_hint_s, "QQ", "小书虫"), text(choice, R.id.tv_hint));

        ThirdLoginBindActivity bind = bindTo(choice, phone);
        waitFor(Dialogs::messageShown);
        tapButton("确定");
        // Confirming the success dialog must finish all three screens in the chain.
        assertTrue(bind.isFinishing() && choice.isFinishing() && login.isFinishing());
        String userId = AppCache.getInstance(context).getUserId();
        JsonObject user = server.user(userId);
        assertEquals(phone, user.get("phone_number").getAsString());
        // The server record now links the QQ uid to the existing phone account.
        assertEquals("qq" + phone, user.get("qq").getAsString());

        // With the session cleared, the same uid logs in directly: the login screen finishes, the
        // success toast shows and the same user id is stored.
        SessionManager.clearSession(context);
        LoginActivity again = tapPlatform(R.id.qq);
        assertTrue(again.isFinishing());
        assertEquals("登录成功", lastToast());
        assertEquals(userId, AppCache.getInstance(context).getUserId());
    }

    /** Unbound WeChat: register a new account, then the identity is bound to it. */
    @Test
    public void unboundWechatRegistersThenBinds() {
        String phone = newPhone();
        System.setProperty("umeng.WEIXIN.uid", "wx" + phone);
        LoginActivity login = tapPlatform(R.id.wechat);
        ThirdLoginActivity choice = openStarted(login, ThirdLoginActivity.class);
        choice.findViewById(R.id.register).performClick();
        RegisterActivity register = openStarted(choice, RegisterActivity.class);
        type(register, R.id.edit_phone, phone);
        register.findViewById(R.id.tv_next).performClick();
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        RegisterStepTwoActivity two = openStarted(register, RegisterStepTwoActivity.class);
        // The verification code is read from the test server's record for this phone.
        type(two, R.id.edit_verify, server.lastSmsCode(phone, "2"));
        type(two, R.id.edit_password, PASSWORD);
        two.findViewById(R.id.tv_register).performClick();
        waitFor(Dialogs::messageShown);
        tapButton("确定");

        assertTrue(choice.isFinishing() && login.isFinishing() && register.isFinishing() && two.isFinishing());
        JsonObject user = server.user(AppCache.getInstance(context).getUserId());
        assertEquals(phone, user.get("phone_number").getAsString());
        // Registering through this path stores the WeChat uid in two user fields.
        assertEquals("wx" + phone, user.get("wechat_uid").getAsString());
        assertEquals("wx" + phone, user.get("wechat_app_openid").getAsString());
    }

    /** An account that already has a Weibo link is not bound to a second one, and nobody is logged in. */
    @Test
    public void accountAlreadyLinkedToThePlatformIsRefused() {
        String phone = newUser();
        // The wb1 and wb2 prefixes give two different Weibo uids for the same account.
        System.setProperty("umeng.SINA.uid", "wb1" + phone);
        LoginActivity login = tapPlatform(R.id.sina);
        bindTo(openStarted(login, ThirdLoginActivity.class), phone);
        waitFor(Dialogs::messageShown);
        tapButton("确定");
        String userId = AppCache.getInstance(context).getUserId();
        SessionManager.clearSession(context);

        System.setProperty("umeng.SINA.uid", "wb2" + phone);
        LoginActivity second = tapPlatform(R.id.sina);
        ThirdLoginBindActivity bind = bindTo(openStarted(second, ThirdLoginActivity.class), phone);
        // The second bind fails with the already-bound message; neither screen closes and the
        // token stays empty.
        waitForToast(bind.getString(R.string.third_bind_fail_have_binded));
        assertFalse(bind.isFinishing() || second.isFinishing());
        assertEquals("", AppCache.getInstance(context).getToken());
        // The first Weibo link is still the one on the account.
        assertEquals("wb1" + phone, server.user(userId).get("weibo").getAsString());
    }
}
