package me.talvatro.yunshu.testing;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Finds what the latest dialog shows and taps its buttons by their words. */
public final class Dialogs {

    private Dialogs() {
    }

    /** The dialog shown last, if it is still showing; else null. */
    public static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The first visible TextView under the view whose text is (or, with prefix, starts with) the text. */
    public static TextView find(View view, String text, boolean prefix) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (prefix ? shown.startsWith(text) : shown.equals(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the showing dialog's button with this word. */
    public static void click(String button) {
        Dialog dialog = showing();
        assertNotNull("no dialog showing", dialog);
        TextView view = find(dialog.getWindow().getDecorView(), button, false);
        assertNotNull("no button " + button, view);
        view.performClick();
    }
}
