/*
 * Shows one String per row of a custom dialog list in a single text view.
 */
package me.talvatro.yunshu.holder;

import android.widget.TextView;

import me.talvatro.yunshu.R;

public class CustomDialogHolder extends BaseHolder {

    private TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.item_list_custom_dialog;
    }

    @Override
    public void bindData(Object obj) {
        // The item must be a String. Any other type throws ClassCastException here.
        String text = (String) obj;
        textView.setText(text);
    }

    @Override
    protected void initViews() {
        textView = (TextView) rootView.findViewById(R.id.custom_dialog_text_view);
    }
}
