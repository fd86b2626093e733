/*
 * Shows one help topic picked by an integer passed to start. onCreate binds the text view, reads
 * the type, sets up the title bar and then calls showFaq. showFaq sets a title for the type and
 * renders an asset file as HTML in the text view. initTitleBar has to run before showFaq because
 * showFaq writes to tvTitle.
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

public class FAQActivity extends BaseActivity {
    @Bind(R.id.text)
    TextView text;

    /**
     * The expected range is 1 to 9; a missing extra gives 0.
     */
    private int faqType;

    public static void start(Context context, int type) {
        Intent i = new Intent(context, FAQActivity.class);
        i.putExtra("extra_type", type);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);
        loadIntentExtras();
        initTitleBar();
        showFaq();
    }

    private void loadIntentExtras() {
        if (getIntent() != null)
            faqType = getIntent().getIntExtra("extra_type", 0);
    }

    private void showFaq() {

        // For a type outside 1 to 9, no title is set here.
        if (faqType == 1)
            tvTitle.setText("账号问题");
        else if (faqType == 2)
            tvTitle.setText("物流问题");
        else if (faqType == 3)
            tvTitle.setText("订单问题");
        else if (faqType == 4)
            tvTitle.setText("退换货问题");
        else if (faqType == 5)
            tvTitle.setText("优惠券问题");
        else if (faqType == 6)
            tvTitle.setText("商城问题");
        else if (faqType == 7)
            tvTitle.setText("发票问题");
        else if (faqType == 8)
            tvTitle.setText("积分问题");
        else if (faqType == 9)
            tvTitle.setText("抢购问题");

        InputStream inputStream = null;
        try {
            // Each type maps to its own asset file; any other value, such as 0, falls back to the
            // account file.
            if (faqType == 1)
                inputStream = getAssets().open("account_faq.txt");
            else if (faqType == 2)
                inputStream = getAssets().open("logistics_faq.txt");
            else if (faqType == 3)
                inputStream = getAssets().open("order_faq.txt");
            else if (faqType == 4)
                inputStream = getAssets().open("return_faq.txt");
            else if (faqType == 5)
                inputStream = getAssets().open("coupon_faq.txt");
            else if (faqType == 6)
                inputStream = getAssets().open("mall_faq.txt");
            else if (faqType == 7)
                inputStream = getAssets().open("invoice_faq.txt");
            else if (faqType == 8)
                inputStream = getAssets().open("integral_faq.txt");
            else if (faqType == 9)
                inputStream = getAssets().open("rob_faq.txt");
            else
                inputStream = getAssets().open("account_faq.txt");

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // The asset bytes are decoded as UTF-8 and parsed by Html.fromHtml, so the files hold
            // HTML markup rather than plain text.
            String html = new String(buffer, "UTF-8");

            text.setText(Html.fromHtml(html));
        } catch (IOException e) {
            // A missing or unreadable asset is rethrown unchecked, so onCreate ends with an
            // exception instead of showing an empty page.
            throw new RuntimeException(e);
        }
    }

}
