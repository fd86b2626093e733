/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Focus changes and text changes both recompute the
 * icon's visibility, and the hasFocus field they share keeps the icon hidden while unfocused.
 */
package me.talvatro.yunshu.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import me.talvatro.yunshu.R;

/**
 * 带删除按钮的EditText
 */
public class CleanEditText extends EditText implements TextWatcher,View.OnFocusChangeListener
{

    private Drawable clearIcon; //右边的删除图标
    private boolean hasFocus;//当前状态的获取焦点
    private ClearListener clearListener;


    public CleanEditText(Context context){
        this(context,null);
    }
    public CleanEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanEditText(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // Index 2 of the compound drawables is the right one, so an icon set there in XML is used
        // before the default resource.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null){
            clearIcon = getResources().getDrawable(R.drawable.clean_info);
        }
        //设置图标的大小
        clearIcon.setBounds(0,0,clearIcon.getIntrinsicWidth(),clearIcon.getIntrinsicHeight());
        //默认不显示
        setClearIconVisible(false);
        //监听焦点变化和输入变化
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void setClearListener(ClearListener listener) {
        this.clearListener = listener;
    }

    /***
     * 设置清除图标的显示与隐藏
     *
     */
    protected void setClearIconVisible(boolean visible){
        // setCompoundDrawables draws with the bounds set in init; the other three drawables are
        // passed back unchanged.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }



    /**
     * 该方法用于监听输入变化及改变清除按钮的显示与隐藏
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus the icon stays hidden, even when text is set in code.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
            // Fires each time the text becomes empty while focused, whether by the icon or by
            // deleting the last character.
            if (TextUtils.isEmpty(getText()) && clearListener != null) {
                clearListener.onClear();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    /**
     * 点击删除图标时清空内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from the start of the right padding, where the icon sits, to
                // the inner padding edge: width 400, total right padding 60 and padding 10 give x
                // between 340 and 390.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing goes through the text watcher, which hides the icon and, while
                    // focused, calls the ClearListener.
                    this.setText("");
                }
            }
        }
        // The event still reaches EditText, so a tap on the icon is also handled as a normal
        // touch.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasfocus) {
        this.hasFocus=hasfocus;
        if (hasfocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public static interface ClearListener {
        public void onClear();
    }
}
