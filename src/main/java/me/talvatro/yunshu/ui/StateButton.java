package me.talvatro.yunshu.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import me.talvatro.yunshu.R;

/**
 * A button whose background and text colour follow its state: blue when enabled, darker while
 * pressed, gray when disabled.
 */
public class StateButton extends Button {
    private static final int[] DISABLED = {-android.R.attr.state_enabled};
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] OTHER = {};

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int blue = getResources().getColor(R.color.text_blue);
        int darkBlue = Color.rgb(Color.red(blue) * 4 / 5, Color.green(blue) * 4 / 5, Color.blue(blue) * 4 / 5);
        StateListDrawable background = new StateListDrawable();
        background.addState(DISABLED, shape(getResources().getColor(R.color.color_cccccc)));
        background.addState(PRESSED, shape(darkBlue));
        background.addState(OTHER, shape(blue));
        setBackground(background);
        setTextColor(new ColorStateList(new int[][]{DISABLED, OTHER},
                new int[]{getResources().getColor(R.color.text_deep_gray), Color.WHITE}));
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(5 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
