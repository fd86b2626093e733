/*
 * Shows a web page in a WebView with a title bar and an error state. startWithTitle launches only
 * URLs that begin with "http". onCreate binds views, then setupWebView prepares the error view and
 * title, enables JavaScript and loads the URL. Link clicks are sent to UiOpenHelper, and a page
 * can receive a chosen address through a javascript: URL built in onActivityResult. Back moves
 * through the WebView's history before closing the activity.
 */
package me.talvatro.yunshu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.log.Logger;
import me.talvatro.yunshu.model.user.Address;
import me.talvatro.yunshu.ui.StateView;
import me.talvatro.yunshu.action.H5Links;
import me.talvatro.yunshu.util.router.UiOpenHelper;

public class WebViewActivity extends BaseActivity {

    public static void start(Context context, String url) {
        startWithTitle(context, url, "");
    }

    /**
     * Any URL not starting with "http" (https also passes) is silently ignored; a null url throws
     * here.
     */
    public static void startWithTitle(Context context, String url, String title) {
        if (!url.startsWith("http")) {
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_title", title);
        context.startActivity(intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // fields
    ///////////////////////////////////////////////////////////////////////////
    @Bind(R.id.webview)
    WebView webview;

    @Bind(R.id.stateview)
    StateView stateview;

    private String url;
    ///////////////////////////////////////////////////////////////////////////
    // onCreate
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView and requires "extra_url" to be present; on recycle-book pages
        // the window pans instead of resizing when the keyboard opens.
        if(getIntent().getStringExtra("extra_url").startsWith(H5Links.recycleBookUrl)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        loadUrlFromIntent();
        setupWebView();
    }

    private void loadUrlFromIntent() {
        url = getIntent().getStringExtra("extra_url");
    }

    private void setupWebView() {
        initTitleBar();
        // Adjusts the error layout before loading begins, so it is ready if onReceivedError fires.
        showNetworkError();
        setupTitle();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the error state whose layout showNetworkError adjusted.
                stateview.showState(2);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                stateview.showState(0);
                // Returning true stops the WebView from loading the URL itself, so UiOpenHelper
                // decides whether a link opens a native screen or stays in the page.
                return UiOpenHelper.openUi(WebViewActivity.this, url);
            }
        });
        webview.loadUrl(url);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Hides the empty-state image and view inside the error layout and replaces its text with a
     * network error message.
     */
    private void showNetworkError() {
        View errorView = stateview.getStateView(2);
        View iv_empty = errorView.findViewById(R.id.iv_empty);
        View empty = errorView.findViewById(R.id.empty);
        iv_empty.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        TextView tv_empty = (TextView) errorView.findViewById(R.id.tv_empty);
        tv_empty.setText("网络异常");
    }

    private void setupTitle() {
        // A non-empty title extra keeps its text; start passes "", so those pages take the title
        // the page reports.
        tvTitle.setText(getIntent().getStringExtra("extra_title"));
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(TextUtils.isEmpty(getIntent().getStringExtra("extra_title")))
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 233:
                    Address address = (Address) data.getSerializableExtra("key_address");
                    // The consignee id fills the first two arguments of getAddress, then name,
                    // phone and school, campus and dorm joined into one string. Each value goes
                    // through jsEscape so a quote in the data cannot end the JavaScript string
                    // early.
                    String url = "javascript: getAddress('"+jsEscape(address.getUser_consignee_id())+"','"+jsEscape(address.getUser_consignee_id())+"','"
                            +jsEscape(address.getConsignee_name())+"','"+jsEscape(address.getConsignee_phone())+"','"
                            +jsEscape(address.getSchool()+address.getCampus()+address.getDorm())+"')";
                    Logger.info("janedoe", url);
                    webview.loadUrl(url);
                    break;
            }
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String jsEscape(Object value) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example a'b becomes a\'b, and a null value becomes the text null.
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void onBackPressed() {
        // Web history comes first. Only when the WebView cannot go back does the activity set
        // RESULT_OK with an empty Intent and close, so the caller always gets OK.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            setResult(RESULT_OK,new Intent());
            super.onBackPressed();
        }
    }
}
