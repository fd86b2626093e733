/*
 * Full-screen dialog that shows one of two rule texts read from the app's assets. The rule type
 * given to the constructor picks both the title and the asset file. onCreate binds the views and
 * then loads the file and renders it as HTML into the content view, and the close button dismisses
 * the dialog.
 */
package me.talvatro.yunshu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.io.InputStream;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.device.ScreenUtil;

public class RuleDialog extends Dialog {
    Context context;
    private int ruleType;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;

    public RuleDialog(Context context, int ruleType) {
        super(context, R.style.DefaultDialogStyle);
        this.context = context;
        this.ruleType = ruleType;

        // Unlike the bottom sheets, the height here is the full screen height, so the dialog
        // covers the whole screen.
        Window window = this.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        attrs.height = ScreenUtil.getScreenHeight();
        attrs.width = ScreenUtil.getScreenWidth();
        window.setAttributes(attrs);
    }

    private void loadRuleText() {
        try {
            InputStream is;
            // Type 2 selects the score rules; any other value falls back to the money rules.
            if (ruleType == 2) {
                tvTitle.setText("积分使用规则");
                is = context.getAssets().open("score_rule.txt");
            } else {
                tvTitle.setText("零钱使用规则");
                is = context.getAssets().open("money_rule.txt");
            }
            // The whole asset is read into a single buffer sized by available() and decoded as
            // UTF-8, after which Html.fromHtml turns its markup into styled text.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "UTF-8");
            tvContent.setText(Html.fromHtml(text));
        } catch (IOException e) {
            // A failed asset read is rethrown unchecked, so it crashes onCreate instead of leaving
            // an empty dialog.
            throw new RuntimeException(e);
        }
    }

    @OnClick({R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);
        ButterKnife.bind(this);
        loadRuleText();
    }
}
