/*
 * Activity that shows one web page under a simple title bar. startActivity packs the title and url
 * into the intent, and onCreate reads them and keeps navigation inside the WebView. When no title
 * was passed, a WebChromeClient copies each page's title into the bar. Back, from the bar or the
 * system key, steps back through the page history before leaving, and onDestroy destroys the
 * WebView.
 */
package com.tc.tickets.train.ui.base.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tc.tickets.train.R;

/**
 * 网页界面：标题栏加AppWebView；未给标题时显示网页自己的标题，返回键先在网页内后退
 */
public class AC_WebViewBase extends AppCompatActivity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private AppWebView mWebView;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, AC_WebViewBase.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url) {
        // A null title makes the page supply its own title.
        startActivity(context, null, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_web_view_base);
        final TextView titleTv = (TextView) findViewById(R.id.web_title_tv);
        String title = getIntent().getStringExtra(KEY_TITLE);
        titleTv.setText(title);
        findViewById(R.id.web_back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = (AppWebView) findViewById(R.id.web_view);
        // 链接在本界面内打开
        mWebView.setWebViewClient(new WebViewClient());
        // Only a missing extra counts here; an empty title string still blocks the page title.
        if (title == null) {
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    titleTv.setText(pageTitle);
                }
            });
        }
        mWebView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // The bar's back button and the system back key both end here, so both walk the page
        // history first.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
