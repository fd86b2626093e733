/*
 * Shows a title-less dialog with a list of strings and reports the tapped row's position to an
 * optional listener before closing. The rows are built by MultiTypeAdapter, using a delegate that
 * gives every row the single CustomDialogHolder type. The listener can be set any time before a
 * tap, because the click handler reads the field when the tap happens.
 */
package me.talvatro.yunshu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.adaptar.ItemTypeDelegate;
import me.talvatro.yunshu.adaptar.MultiTypeAdapter;
import me.talvatro.yunshu.holder.BaseHolder;
import me.talvatro.yunshu.holder.CustomDialogHolder;

/**
 * One row per string; tapping a row reports its index and closes the dialog.
 */
public class ListDialog extends Dialog {
    private final List<String> items;
    private OnItemSelectListener listener;

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    public ListDialog(Context context, List<String> items) {
        super(context);
        // The window feature has to be requested before content is set, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.items = items;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        ListView listView = (ListView) findViewById(R.id.listview);
        // The delegate declares one view type, uses CustomDialogHolder for every position and
        // enables every row, so each string is tappable.
        listView.setAdapter(new MultiTypeAdapter(getContext(), items, new ItemTypeDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends BaseHolder> getHolderClass(int position) {
                return CustomDialogHolder.class;
            }

            @Override
            public boolean isItemEnabled(int position) {
                return true;
            }
        }));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position is the index into the list passed to the constructor; it is
                    // reported before dismiss(), so the listener runs while the dialog is still
                    // shown.
                    listener.onItemSelect(position);
                }
                dismiss();
            }
        });
    }
}
