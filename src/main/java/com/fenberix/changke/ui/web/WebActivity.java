package com.fenberix.changke.ui.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenberix.changke.R;
import com.fenberix.changke.base.BaseActivity;

/**
 * 网页界面：打开 extra_url，标题为 extra_title
 */
public class WebActivity extends BaseActivity {

    public static final String PAY_MONEY = "PAY_MONEY";

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("extra_title");
        if (!TextUtils.isEmpty(title)) {
            showTitleString(title);
        }
        mWebView = (WebView) findViewById(R.id.webview_container);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("extra_url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
