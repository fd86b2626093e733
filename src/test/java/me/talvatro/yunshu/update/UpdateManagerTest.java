/*
 * Drives the app's update check against the test backend, whose advertised version each test sets
 * with server.setUpdateVersion. One test starts MainActivity with a newer version and follows the
 * offer dialog, the download progress dialog and the install intent. One checks from More that a
 * lower code gives a toast and no dialog, and that an ignored code is not offered again while a
 * higher one is. One builds the update and install dialogs straight from JSON to check the buttons
 * each combination of the mandatory and ignore flags gives.
 */
package me.talvatro.yunshu.update;

import static me.talvatro.yunshu.testing.Screens.withText;
import static me.talvatro.yunshu.testing.Screens.withTextStartingWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import org.lzh.framework.updatepluginlib.model.Update;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.MainActivity;
import me.talvatro.yunshu.activity.MoreActivity;
import me.talvatro.yunshu.model.AppUpdate;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.Dialogs;

/** J5: the update check at start and from More, and the rules it rests on. */
public class UpdateManagerTest extends BackendTest {

    /**
     * Puts the advertised version back to code 20, 2.0, after each test, so the next test does not
     * start with an update pending.
     */
    @After
    public void sameVersionAgain() {
        server.setUpdateVersion(20, "2.0");
    }

    /**
     * False when Dialogs.showing gives null; otherwise it searches the dialog's decor view, the
     * root of its whole window, for the given leading text.
     */
    private static boolean shows(String text) {
        Dialog dialog = Dialogs.showing();
        return dialog != null && withTextStartingWith(dialog.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void newerVersionAtStartOffersUpdateDownloadsAndOffersInstall() throws Exception {
        server.setUpdateVersion(21, "2.1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shows("版本号: 2.1"));
        assertTrue(shows("有新版本啦"));

        Dialogs.tapButton("更新");
        // Tapping 更新 must put a ProgressDialog up while the package downloads.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitFor(() -> shows("是否现在安装?"));
        Dialogs.tapButton("确定");
        // The 确定 button of the install prompt must start an ACTION_VIEW intent with the APK MIME
        // type, read here from the application's record of started activities.
        Intent install = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file named by the intent's data URI is read back, which shows that the download
        // reached disk under that path.
        File apk = new File(install.getData().getPath());
        assertEquals("stand-in update package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    /** Taps More's "检查更新" and waits until the check has ended (its loading dialog is gone). */
    private static void checkFromMore(MoreActivity more) {
        more.findViewById(R.id.rl_update).performClick();
        // The loading dialog is captured right after the click, before an offer dialog can become
        // the latest one.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void onlyAHigherVersionCodeIsOfferedAndAnIgnoredOneIsNotOfferedAgain() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // 19 is lower than 20, the version restored after each test, so the check must show no
        // dialog and only the 暂无更新 toast.
        server.setUpdateVersion(19, "1.9");
        checkFromMore(more);
        assertNull(Dialogs.showing());
        assertEquals("暂无更新", lastToast());

        server.setUpdateVersion(21, "2.1");
        checkFromMore(more);
        assertTrue(shows("版本号: 2.1"));
        Dialogs.tapButton("忽略此版本");
        // The toast count is taken before the repeated check, so the test can show that the
        // ignored version gives no toast either, not even 暂无更新.
        int toasts = ShadowToast.shownToastCount();
        checkFromMore(more);
        assertNull(Dialogs.showing());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Ignoring covers only code 21, so code 22 must be offered again.
        server.setUpdateVersion(22, "2.2");
        checkFromMore(more);
        assertTrue(shows("版本号: 2.2"));
    }

    /** The words on the buttons of the dialog, left to right. */
    private static String buttons(Dialog dialog, String... candidates) {
        // Keeps the candidates in the order given and joins those found with commas; for example,
        // with 忽略此版本 absent and 取消 and 更新 present, the result is 取消,更新.
        StringBuilder shown = new StringBuilder();
        for (String word : candidates) {
            if (withText(dialog.getWindow().getDecorView(), word) != null) {
                shown.append(shown.length() == 0 ? "" : ",").append(word);
            }
        }
        return shown.toString();
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndOnlyAnIgnorableOneCanBeIgnored() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The two %d slots take is_mandatory and is_ignore from each row below.
        String body = "{\"resultCode\":200,\"data\":{\"record\":{\"new_version_code\":\"21\",\"new_version\":\"2.1\","
                + "\"change_log\":\"修复\",\"update_url\":\"u\",\"is_mandatory\":%d,\"is_ignore\":%d}}}";
        // Each row holds is_mandatory, is_ignore, the update dialog's buttons and the install
        // dialog's buttons. With the mandatory flag set, only 更新 and 确定 remain; 0,1 adds 忽略此版本;
        // 0,0 gives 取消 and 更新.
        String[][] expected = {{"1", "1", "更新", "确定"}, {"0", "1", "忽略此版本,取消,更新", "取消,确定"},
                {"0", "0", "取消,更新", "取消,确定"}};
        for (String[] row : expected) {
            String text = String.format(body, Integer.parseInt(row[0]), Integer.parseInt(row[1]));
            // The same text is read twice: Gson builds the AppUpdate, then parseUpdate turns the
            // text into the plugin's Update.
            Update update = new Gson().fromJson(text, AppUpdate.class).parseUpdate(text);
            assertEquals(21, update.getVersionCode());
            // The creators are called directly on the parsed update, without running a check.
            assertEquals(row[2], buttons(new UpdateDialogCreator().create(update, activity), "忽略此版本", "取消", "更新"));
            assertEquals(row[3], buttons(new InstallDialogCreator().create(update, "apk", activity), "取消", "确定"));
        }
    }
}
