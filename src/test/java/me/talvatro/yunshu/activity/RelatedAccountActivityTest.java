/*
 * Binds and unbinds the three social platforms from the linked-accounts screen. Each platform's
 * identity is supplied through a system property, and the server's user record is checked
 * afterwards. MEDIA, SWITCHES and FIELDS are parallel: index i names the platform, its switch, and
 * the user field holding its link. Binding shows a message to confirm after the switch is tapped;
 * unbinding asks before acting. The second test covers a cancelled unbind and an identity already
 * bound to another account.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Dialogs.tapButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.user.Login;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.Dialogs;

/** J35: linked accounts - bind and unbind WeChat, QQ and Weibo with their switches. */
public class RelatedAccountActivityTest extends BackendTest {

    private static final String[] MEDIA = {"WEIXIN", "QQ", "SINA"};
    private static final int[] SWITCHES = {R.id.switch_wechat, R.id.switch_qq, R.id.switch_sina};
    private static final String[] FIELDS = {"wechat_app_openid", "qq", "weibo"};

    /**
     * Clears the platform identities so that a later test does not inherit them.
     */
    @After
    public void signOutOfPlatforms() {
        for (String media : MEDIA) {
            System.clearProperty("umeng." + media + ".uid");
        }
    }

    /** The screen once the user's links have loaded. */
    private static RelatedAccountActivity open() {
        // The screen shows a dialog while it loads the links; the switches are read only once that
        // dialog is no longer showing.
        RelatedAccountActivity related = Robolectric.setupActivity(RelatedAccountActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return related;
    }

    /**
     * Taps the switch as a user would and returns it so its checked state can be read afterwards.
     */
    private static CompoundButton toggle(RelatedAccountActivity related, int id) {
        CompoundButton button = (CompoundButton) related.findViewById(id);
        button.performClick();
        return button;
    }

    /**
     * Returns the link stored in the user's field, or null when the field is absent, which is how
     * an unlinked platform is told apart.
     */
    private static String linked(Login login, int i) {
        JsonObject user = server.user(login.getUser_id());
        return user.has(FIELDS[i]) ? user.get(FIELDS[i]).getAsString() : null;
    }

    @Test
    public void bindAndUnbindEachPlatform() throws Exception {
        Login login = signIn();
        for (int i = 0; i < MEDIA.length; i++) {
            // Each identity is the media name followed by the user's phone, so it differs per user
            // and per platform.
            System.setProperty("umeng." + MEDIA[i] + ".uid", MEDIA[i] + login.getPhone_number());
        }
        RelatedAccountActivity related = open();
        for (int i = 0; i < MEDIA.length; i++) {
            CompoundButton button = toggle(related, SWITCHES[i]);
            waitFor(Dialogs::messageShown);
            tapButton("确定");
            assertTrue(button.isChecked());
            assertEquals(MEDIA[i] + login.getPhone_number(), linked(login, i));
        }
        // Reopening reloads the links from the server, so all three switches must come up checked.
        related = open();
        for (int i = 0; i < MEDIA.length; i++) {
            final int k = i;
            assertTrue(((CompoundButton) related.findViewById(SWITCHES[i])).isChecked());
            // Clears earlier toasts so the unbind-success toast awaited below must come from this
            // unbind and not from the previous pass.
            ShadowToast.reset();
            CompoundButton button = toggle(related, SWITCHES[i]);
            tapButton("确定");
            waitForToast("解绑成功");
            assertNull(linked(login, k));
            assertFalse(button.isChecked());
        }
    }

    /** Cancelling an unbind keeps the link; an identity bound to another account is refused and its switch goes back off. */
    @Test
    public void switchFollowsWhatTheServerHolds() throws Exception {
        Login first = signIn();
        System.setProperty("umeng.QQ.uid", "QQ" + first.getPhone_number());
        RelatedAccountActivity related = open();
        CompoundButton qq = toggle(related, R.id.switch_qq);
        waitFor(Dialogs::messageShown);
        tapButton("确定");
        // A second tap asks to unbind; cancelling must keep the switch on and the link on the
        // server.
        toggle(related, R.id.switch_qq);
        tapButton("取消");
        assertTrue(qq.isChecked());
        assertEquals("QQ" + first.getPhone_number(), linked(first, 1));

        Login second = signIn();
        // The second user reports the same QQ identity as the first. The switch turns on at the
        // tap, then goes back off after the refusal toast, and nothing is stored for the second
        // user.
        CompoundButton again = toggle(open(), R.id.switch_qq);
        assertTrue(again.isChecked());
        waitForToast(context.getString(R.string.third_bind_fail_have_binded));
        assertFalse(again.isChecked());
        assertNull(linked(second, 1));
    }
}
