package me.talvatro.yunshu.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** The dialog on screen: is one showing, tap its buttons by their words, pick from a list dialog. */
public final class Dialogs {

    private Dialogs() {
    }

    /** The dialog shown last, if it is still showing; else null. */
    public static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** True once a message dialog (not the loading spinner) is showing. */
    public static boolean messageShown() {
        return showing() instanceof com.gc.materialdesign.widgets.Dialog;
    }

    /** Taps the showing dialog's button with these words. */
    public static void tapButton(String words) {
        Dialog dialog = showing();
        assertNotNull("no dialog showing", dialog);
        TextView button = Screens.withText(dialog.getWindow().getDecorView(), words);
        assertNotNull("no button " + words, button);
        assertTrue("nothing listens to " + words, button.performClick());
    }

    /** Picks the entry at index in the showing list dialog (ListDialog). */
    public static void pick(int index) {
        Dialog dialog = showing();
        assertNotNull("no dialog showing", dialog);
        Screens.tapRow(Screens.firstViewOfType(dialog.getWindow().getDecorView(), ListView.class), index);
    }
}
