/*
 * A quantity stepper built in code: a horizontal row holds a minus image, a centred number and a
 * plus image, and taps on the two images move the count field by one within minValue and maxValue.
 * The count field is the source of truth. Each change writes it to the text view, and a text
 * watcher on that view reads the field again to swap each button between its enabled and disabled
 * image. Only steps made by a tap reach the OnChangeListener; setCount, the clamping paths and the
 * empty-text reset change the display without notifying it.
 */
package me.talvatro.yunshu.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import me.talvatro.yunshu.R;

public class AddAndSubView extends LinearLayout {

    Context context;
    TextView countText;
    OnChangeListener changeListener;
    /**
     * Inclusive bounds for the count; a tap that would leave the range shows a toast instead of
     * stepping.
     */
    int minValue = 1;
    int maxValue = 99;
    /**
     * Starts at the minimum unless the count-taking constructor sets it before init runs.
     */
    int count = minValue;

    // root view
    LinearLayout rootLayout;
    // minus button container
    LinearLayout minusContainer;
    // count text container
    LinearLayout countContainer;
    // plus button container
    LinearLayout plusContainer;

    int width, minWidth, height, minHeight,textHeight,minTextHeight;

    ImageView addButton;
    ImageView subtractButton;

    public static interface OnChangeListener {
        public void onChanged(View view, int count);
    }

    /**
     * One instance is attached to each button, and the branch taken depends on the tag "+" or "-"
     * that init sets.
     */
    class ClickHandler implements OnClickListener {

        @Override
        public void onClick(View v) {
            String value = countText.getText().toString();
            if (value != null && !value.equals("")) {
                if (v.getTag().equals("+")) {
                    // At the limit, e.g. count 99 with maxValue 99, the field stays 99 and the
                    // text is rewritten to the bound; the listener is not called.
                    if ((count + 1) > maxValue) {
                        Toast.makeText(context, "亲，数量最大为" + maxValue + "哦~",
                                Toast.LENGTH_SHORT).show();
                        countText.setText("" + maxValue);
                    } else {
                        // The field is updated before setText so the text watcher, which reads the
                        // field, picks the button images for the new count.
                        count++;
                        countText.setText(String.valueOf(count));
                        if (changeListener != null) {
                            changeListener.onChanged(AddAndSubView.this, count);
                        }
                    }
                } else if (v.getTag().equals("-")) {
                    if ((count - 1) < minValue) {
                        Toast.makeText(context, "亲，数量至少为" + minValue + "哦~",
                                Toast.LENGTH_SHORT).show();
                        countText.setText("" + minValue);
                    } else {
                        count--;
                        countText.setText(String.valueOf(count));
                        if (changeListener != null) {
                            changeListener.onChanged(AddAndSubView.this, count);
                        }
                    }
                }
            } else {
                // An empty display resets both the field and the text to 1, whatever minValue is,
                // without calling the listener.
                count = 1;
                countText.setText("1");
            }
        }
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AddAndSubView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * The count is stored before init, so the last step of init shows it and chooses the button
     * images for it.
     */
    public AddAndSubView(Context context, int count) {
        super(context);
        this.context = context;
        this.count = count;
        init();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5 px.
     */
    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    private void init() {
        width = height = minWidth = minHeight = minTextHeight = textHeight = -1;
        rootLayout = new LinearLayout(context);
        minusContainer = new LinearLayout(context);
        countContainer = new LinearLayout(context);
        plusContainer = new LinearLayout(context);
        addButton = new ImageView(context);
        subtractButton = new ImageView(context);
        countText = new TextView(context);
        countText.setTextSize(16);
        countText.setTextColor(getResources().getColor(R.color.text_deep_gray));


        addButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        subtractButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addButton.setTag("+");
        subtractButton.setTag("-");
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        countText.setLayoutParams(params);
        countText.setGravity(Gravity.CENTER);
        // 默认最小宽度是80DP
        if (minWidth < 0) {
            minWidth = 80;
        }

        // The 80 dp default becomes the minimum width of both the number and its container, so the
        // middle part keeps its width for short counts.
        countText.setMinimumWidth(dpToPx(context, minWidth));
        countContainer.setMinimumWidth(dpToPx(context, minWidth));

        if (textHeight > 0) {
            if (minTextHeight >= 0 && minTextHeight > textHeight) {
                textHeight = minTextHeight;
            }
            countText.setHeight(dpToPx(context, textHeight));
        }

        // 根据输入设置内容的高度
        if (height > 0) {
            if (minHeight > 0 && minHeight > height) {
                height = minHeight;
            }
            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) countText
                    .getLayoutParams();
            tvParams.height = dpToPx(context, height);
            countText.setLayoutParams(tvParams);
            countContainer.setLayoutParams(tvParams);
        }

        // 根据输入设置内容的宽度
        if (width > 0) {
            if (minWidth > 0 && minWidth > width) {
                width = minWidth;
            }
            LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) countText
                    .getLayoutParams();
            tvParams.width = dpToPx(context, width);
            countText.setLayoutParams(tvParams);
            countContainer.setLayoutParams(tvParams);
        }

        // 设置内容布局
        params.gravity = Gravity.CENTER;
        countContainer.setLayoutParams(params);
        countContainer.setFocusable(true);
        countContainer.setFocusableInTouchMode(true);

        params.width = LayoutParams.WRAP_CONTENT;
        params.weight = 1;
        minusContainer.setLayoutParams(params);
        plusContainer.setLayoutParams(params);
        params.width = LayoutParams.MATCH_PARENT;
        rootLayout.setLayoutParams(params);
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        //设置按钮的大小
        setItemSize(20, 20);
        // By now setItemSize has given both images and both button containers fresh 20 by 20 dp
        // params; children go in at fixed indices, so the row reads minus, number, plus.
        rootLayout.addView(minusContainer, 0);
        rootLayout.addView(countContainer, 1);
        rootLayout.addView(plusContainer, 2);
        minusContainer.addView(subtractButton);
        countContainer.addView(countText);
        plusContainer.addView(addButton);
        addView(rootLayout);
        bindListeners();
        //加载按钮图片并显示当前数量
        addButton.setImageResource(R.drawable.shop_add_un);
        subtractButton.setImageResource(R.drawable.shop_subtract_un);
        // Both images were just set to disabled; this setText fires the text watcher, which
        // switches each one to enabled if the count is inside the range.
        countText.setText(String.valueOf(count));
    }

    private void bindListeners() {
        addButton.setOnClickListener(new ClickHandler());
        subtractButton.setOnClickListener(new ClickHandler());
        countText.addTextChangedListener(textWatcher);
    }

    /**
     * Reads the displayed text rather than the count field, so it returns what the user sees,
     * including a bound written by a clamping tap.
     */
    public int getCount() {
        if (countText.getText().toString() != null) {
            return Integer.parseInt(countText.getText().toString());
        } else {
            return 0;
        }
    }

    /**
     * Sets the field and the display without range checks and without calling the
     * OnChangeListener; the text watcher still updates the button images.
     */
    public void setCount(int count) {
        this.count = count;
        countText.setText(String.valueOf(count));
    }

    /**
     * Sizes are in dp; one params object is shared by the two images and their containers, so all
     * four get the same pixel size.
     */
    public void setItemSize(int x, int y) {
        LayoutParams params = new LayoutParams(dpToPx(context, x), dpToPx(context, y));
        addButton.setLayoutParams(params);
        subtractButton.setLayoutParams(params);
        minusContainer.setLayoutParams(params);
        plusContainer.setLayoutParams(params);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    // 根据当前数量切换加减按钮的图片
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // With count 1, minValue 1 and maxValue 99, minus shows its disabled image and plus its
        // enabled one; reaching 99 flips plus to disabled.
        @Override
        public void afterTextChanged(Editable s) {
            if (count <= minValue) {
                subtractButton.setImageResource(R.drawable.shop_subtract_un);
            } else {
                subtractButton.setImageResource(R.drawable.shop_subtract_on);
            }
            if (count >= maxValue) {
                addButton.setImageResource(R.drawable.shop_add_un);
            } else {
                addButton.setImageResource(R.drawable.shop_add_on);
            }
        }
    };

    /**
     * The new bound applies from the next tap; the button images are only rechecked at the next
     * text change.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }
}
