/*
 * Opens MoreActivity and checks its version label, the store link, the three text screens it opens
 * and an update check that ends with no update. open taps a row and builds the ClauseActivity it
 * started, so that screen's title and text can be read.
 */
package me.talvatro.yunshu.activity;

import static me.talvatro.yunshu.testing.Screens.openStarted;
import static me.talvatro.yunshu.testing.Screens.tap;
import static me.talvatro.yunshu.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.testing.BackendTest;
import me.talvatro.yunshu.testing.Dialogs;

/** J40: "关于云书" shows the version, opens the store, the three texts and checks for updates. */
public class MoreActivityTest extends BackendTest {

    /** Taps the row and opens the text screen it asks for; returns its title and text. */
    private static String[] open(MoreActivity more, int row) {
        tap(more.findViewById(row));
        ClauseActivity clause = openStarted(more, ClauseActivity.class);
        return new String[]{text(clause, R.id.tv_title), text(clause, R.id.text)};
    }

    @Test
    public void moreShowsVersionRatesAndOpensTextsAndFindsNoUpdateForTheSameVersion() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("关于云书", text(more, R.id.tv_title));
        assertEquals("版本号：2.0", text(more, R.id.tv_version_name));

        tap(more.findViewById(R.id.rl_score));
        // The rating row starts an ACTION_VIEW on the market URI for the app's own package.
        Intent market = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=me.talvatro.yunshu", market.getDataString());

        String[][] texts = {open(more, R.id.rl_introduce), open(more, R.id.rl_clause), open(more, R.id.tv_privacy)};
        String[] titles = {"版本介绍", "服务条款", "隐私条款"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], texts[i][0]);
            // Each text must begin with its own title on a line by itself.
            assertTrue(texts[i][1], texts[i][1].startsWith(titles[i] + "\n"));
        }

        // The check shows a loading dialog first; after the 暂无更新 toast that dialog is dismissed
        // and no other dialog is open.
        more.findViewById(R.id.rl_update).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitForToast("暂无更新");
        assertFalse(loading.isShowing());
        assertNull(Dialogs.showing());
    }
}
