/*
 * Checks that LoadingDialog keeps at most one spinner open: a second showLoading closes the first
 * dialog and shows a new one, dismissLoading closes that one, and a second dismissLoading with
 * nothing open must not throw.
 */
package me.talvatro.yunshu.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import me.talvatro.yunshu.testing.BackendTest;

public class LoadingDialogTest extends BackendTest {

    /** One spinner at a time, kept by a touch outside, gone on dismiss; a stray dismiss is harmless. */
    @Test
    public void oneSpinnerReplacedByTheNextAndDismissedOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears any spinner an earlier test may have left, so that first below is the dialog this
        // test opened.
        LoadingDialog.dismissLoading();

        LoadingDialog.showLoading(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(first).isCancelableOnTouchOutside());
        LoadingDialog.showLoading(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        LoadingDialog.dismissLoading();
        assertFalse(second.isShowing());
        // Called with nothing showing; the test passes only if this call does not throw.
        LoadingDialog.dismissLoading();
    }
}
