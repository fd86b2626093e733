/*
 * Checks under Robolectric that a ListDialog built on a two-entry list shows one row per entry,
 * that tapping the second row hands index 1 to the registered listener, and that the tap also
 * closes the dialog.
 */
package me.talvatro.yunshu.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.talvatro.yunshu.R;

@RunWith(RobolectricTestRunner.class)
public class ListDialogTest {

    /** Gender, school, dorm and delete pickers: a row tap reports its index and closes. */
    @Test
    public void rowTapReportsItsIndexAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListDialog dialog = new ListDialog(activity, Arrays.asList("男", "女"));
        final List<Integer> selected = new ArrayList<>();
        dialog.setOnItemSelectListener(new ListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                selected.add(position);
            }
        });
        dialog.show();
        // Runs the tasks queued on the main looper so that the views of the shown dialog exist
        // before findViewById is used on it.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) dialog.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter build row 1 afresh, so its text can be read without
        // the list having been laid out.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("女", ((TextView) row.findViewById(R.id.custom_dialog_text_view)).getText().toString());
        // performItemClick passes the row, position 1 and id 1 to the list's item click listener,
        // so the listener should record exactly [1].
        list.performItemClick(row, 1, 1);
        assertEquals("[1]", selected.toString());
        assertFalse(dialog.isShowing());
    }
}
