// Stand-in for the StepView library (com.baoyachi.stepview.VerticalStepView): a vertical list of
// steps, each with its text and time; steps up to the completed position are marked done.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter rebuilds all rows: one per text, with a dot, the text and the time at the same index
 * (blank if times is shorter); rows at or below the completed position, -1 by default so none,
 * show as done.
 */
public class VerticalStepView extends LinearLayout {

    private static final int DONE = 0xff4caf50;
    private static final int PENDING = 0xffbdbdbd;

    private int completed = -1;
    private List<String> times = new ArrayList<>();
    private List<String> texts = new ArrayList<>();

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Steps 0..completedPosition are done. */
    public VerticalStepView setStepsViewIndicatorComplectingPosition(int completedPosition) {
        completed = completedPosition;
        build();
        return this;
    }

    public VerticalStepView setStepViewTimes(List<String> times) {
        this.times = times != null ? times : new ArrayList<String>();
        build();
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> texts) {
        this.texts = texts != null ? texts : new ArrayList<String>();
        build();
        return this;
    }

    private void build() {
        removeAllViews();
        int dp = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < texts.size(); i++) {
            boolean done = i <= completed;
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(0, 8 * dp, 0, 8 * dp);
            View marker = new View(getContext());
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(done ? DONE : PENDING);
            marker.setBackground(dot);
            LayoutParams markerParams = new LayoutParams(10 * dp, 10 * dp);
            markerParams.topMargin = 4 * dp;
            markerParams.rightMargin = 12 * dp;
            row.addView(marker, markerParams);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            TextView text = new TextView(getContext());
            text.setText(texts.get(i));
            text.setTextColor(done ? Color.DKGRAY : Color.GRAY);
            column.addView(text);
            TextView time = new TextView(getContext());
            time.setText(i < times.size() ? times.get(i) : "");
            time.setTextColor(Color.GRAY);
            time.setTextSize(12);
            column.addView(time);
            row.addView(column);
            addView(row);
        }
    }
}
