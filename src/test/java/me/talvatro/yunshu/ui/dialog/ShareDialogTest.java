/*
 * Runs the share flow on the book, course and goods detail screens against the test backend. Each
 * screen is opened with an extra_id, and share is tapped once its title has text. Then a WeChat
 * target in the share dialog is tapped, and the dialog must close and leave the toast 分享成功!.
 */
package me.talvatro.yunshu.ui.dialog;

import static me.talvatro.yunshu.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.BookDetailActivity;
import me.talvatro.yunshu.activity.CourseDetailActivity;
import me.talvatro.yunshu.activity.GoodsDetailActivity;
import me.talvatro.yunshu.testing.BackendTest;

/** J21: sharing a book, a course and goods to WeChat friends or Moments. */
public class ShareDialogTest extends BackendTest {

    /** Opens a detail screen, waits for its title view, taps share and then the given target. */
    private void share(Class<? extends Activity> type, int id, int titleView, int target) {
        // Clears toasts from an earlier call, so the check at the end sees only this share's
        // toast.
        ShadowToast.reset();
        Activity screen = Robolectric.buildActivity(type, new Intent(context, type).putExtra("extra_id", id)).setup().get();
        // Waits until the title text is non-empty, taken here as the sign that the item has
        // loaded, before share is tapped.
        waitFor(() -> ((TextView) screen.findViewById(titleView)).getText().length() > 0);
        tap(screen.findViewById(R.id.iv_xuanfu_share));
        // The share dialog is taken as the latest one right after the tap, before anything else
        // can open a dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(target));
        assertFalse(dialog.isShowing());
        assertEquals("分享成功!", lastToast());
    }

    @Test
    public void bookCourseAndGoodsShareToFriendsOrMoments() {
        share(BookDetailActivity.class, 1010, R.id.tv_title, R.id.wechat);
        share(CourseDetailActivity.class, 701, R.id.tv_main_title, R.id.circle_friend);
        share(GoodsDetailActivity.class, 502, R.id.tv_name, R.id.wechat);
    }
}
