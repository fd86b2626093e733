// Stand-in for the material-design library's check box (com.gc.materialdesign.views.CheckBox):
// a tap toggles it and tells the listener; setChecked from code does not.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    public interface OnCheckListener {
        void onCheck(CheckBox view, boolean check);
    }

    private OnCheckListener onCheckListener;

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOncheckListener(OnCheckListener listener) {
        onCheckListener = listener;
    }

    public boolean isCheck() {
        return isChecked();
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onCheckListener != null) {
            onCheckListener.onCheck(this, isChecked());
        }
        return handled;
    }
}
