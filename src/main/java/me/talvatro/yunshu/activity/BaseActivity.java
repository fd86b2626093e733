package me.talvatro.yunshu.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import me.talvatro.yunshu.R;

/**
 * Parent of the app's screens: the shared title bar (title, back, cart icon) and the soft keyboard.
 */
public class BaseActivity extends FragmentActivity {
    protected TextView tvTitle;
    protected View backView;
    protected ImageView cartView;

    /**
     * Finds the title bar's views in the content view; call it after setContentView. Back
     * finishes the screen unless a subclass sets its own listener afterwards.
     */
    protected void initTitleBar() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(R.id.iv_back);
        cartView = (ImageView) findViewById(R.id.iv_cart);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows or hides the soft keyboard for the view that has the focus.
     */
    protected void setSoftInputVisible(boolean visible) {
        View focus = getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
