/*
 * Shows one of three bundled text assets, chosen by an int extra, as HTML under a matching title.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.IOException;
import java.io.InputStream;

import me.talvatro.yunshu.R;

public class ClauseActivity extends BaseActivity {

    private int clauseType;
    @Bind(R.id.text)
    TextView text;

    /**
     * clauseType is read back by loadContent, which treats 1, 2 and 3 as distinct pages.
     */
    public static void start(Context context, int clauseType) {
        Intent intent = new Intent(context, ClauseActivity.class);
        intent.putExtra("extra_type", clauseType);
        context.startActivity(intent);
    }

    private void readType() {
        if (getIntent() != null) {
            // A missing extra leaves 0.
            clauseType = getIntent().getIntExtra("extra_type", 0);
        }
    }

    /**
     * Types 1 and 2 pick the privacy and service assets. Any other value, including 0, loads
     * version_record.txt, and only 3 sets a title for it.
     */
    private void loadContent() {
        if (clauseType == 1) {
            tvTitle.setText("隐私条款");
        } else if (clauseType == 2) {
            tvTitle.setText("服务条款");
        } else if (clauseType == 3) {
            tvTitle.setText("版本介绍");
        }
        try {
            InputStream inputStream = clauseType == 1 ? getAssets().open("privacy_clause.txt") :
                    clauseType == 2 ? getAssets().open("service_clause.txt") : getAssets().open("version_record.txt");
            // The whole asset is read in one read of available() bytes and decoded as UTF-8 before
            // HTML rendering.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String content = new String(buffer, "UTF-8");
            text.setText(Html.fromHtml(content));
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked exception thrown out of onCreate.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);
        ButterKnife.bind(this);
        readType();
        // Must run before loadContent, which sets text on tvTitle.
        initTitleBar();
        loadContent();
    }
}
