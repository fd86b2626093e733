package me.talvatro.yunshu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import me.talvatro.yunshu.R;

/**
 * A button whose background and text colour follow its state: blue stroke when enabled, gray when
 * disabled, a gray fill while pressed.
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.selector_button_stroke);
        setTextColor(getResources().getColorStateList(R.color.selector_button_text));
    }
}
