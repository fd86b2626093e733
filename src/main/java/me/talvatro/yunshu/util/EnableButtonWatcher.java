/*
 * Keeps a button-like TextView enabled only while every bound EditText holds text that is
 * non-empty after MoneyFormatter.trim. bind stores the views and registers this one watcher on
 * each input. After an edit to any of them, afterTextChanged rechecks all inputs and switches the
 * button between an enabled blue style and a disabled gray style. bind does not evaluate the
 * inputs itself, so the button keeps its current state until the first edit.
 */
package me.talvatro.yunshu.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import me.talvatro.yunshu.R;

/**
 * Enables the button only while every bound input is non-empty
 */

public class EnableButtonWatcher implements TextWatcher {
    private TextView textView;
    private EditText[] editTexts;

    private void bindWatchers(){
        if (editTexts != null){
            for (int i = 0; i < editTexts.length; i++){
                editTexts[i].addTextChangedListener(this);
            }
        }
    }

    public void bind(TextView textView, EditText ...editTexts){
        this.textView = textView;
        this.editTexts = editTexts;
        bindWatchers();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textView != null && editTexts != null) {
            boolean flag = true;

            // Every input is scanned, not just the edited one, because s identifies only the
            // changed text; a single blank field is enough to disable the button.
            for (int i = 0; i < editTexts.length; i++) {
                String inputStr = editTexts[i].getText().toString();
                if (MoneyFormatter.trim(inputStr).length() <= 0) {
                    flag = false;
                }
            }

            if (flag){
                textView.setEnabled(true);
                textView.setTextColor(textView.getResources().getColor(R.color.text_blue));
                textView.setBackgroundResource(R.drawable.shape_stroke_blue_corner_5);
            }else {
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor("#cccccc"));
                textView.setBackgroundResource(R.drawable.shape_stroke_gray_corner_4);
            }
        }
    }
}
