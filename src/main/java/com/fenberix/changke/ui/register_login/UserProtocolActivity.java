/*
 * Shows a web page in a WebView, chosen by the "flag" intent extra: "1" and "2" load fixed pages
 * with fixed titles, and "3" takes both the address and the title from the "url" extra. onCreate
 * binds the views, then getValue sets up the WebView, shows the inherited dialog and starts
 * loading, then the toolbar is set up. The client dismisses that dialog when a page finishes
 * loading. The toolbar arrow and the hardware back key both step back through WebView history
 * before finishing the activity.
 */
package com.fenberix.changke.ui.register_login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.ui.main.BaseActivity;

/**
 * 用户协议
 *
 */
public class UserProtocolActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.title)
    TextView title;

    private String flag;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because getValue uses webview and title.
        getValue();
        initToolbar();
    }

    private void getValue() {
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");

        if (!TextUtils.isEmpty(intent.getStringExtra("url"))) {
            url = intent.getStringExtra("url");
        }

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);// 支持javascript脚本

        webSettings.setAllowFileAccess(true); // 允许访问文件

        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮

        // Set before any loadUrl call so the first page also reports onPageFinished.
        webview.setWebViewClient(new webViewClient());
        dialog.show();
        if (flag.equals("1")) {
            title.setText(getString(R.string.user_protocol));
            webview.loadUrl("http://share.example/activity/xieyi.html");
        } else if (flag.equals("2")){
            title.setText(getString(R.string.help));
            webview.loadUrl("http://share.example/activity/shouce.html");
        }else if(flag.equals("3")){
            LogUtils.d(url);
            // Split at the last hyphen only, so a hyphen in the address stays in it.
            String[] preioid =url.split("-(?=[^-]*$)");
            // For example, "a-b-Help" splits into "a-b" and "Help"; a value with no hyphen gives
            // one element, so no title is set and nothing is loaded.
            if(preioid.length == 2){
                title.setText(preioid[1] == null?"":preioid[1]);
                // Only http or https addresses are loaded; anything else leaves the page blank
                // under the title.
                if (isWebUrl(preioid[0])) {
                    webview.loadUrl(preioid[0]);
                }
            }
        }
    }

    private static boolean isWebUrl(String url) {
        return url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url));
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Walks back through visited pages first and closes the screen only when there is
                // no history left.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {//点返回按钮的时候判断有没有上一页
            webview.goBack(); // goBack()表示返回WebView的上一页面
            // Returning true consumes the key so the system does not also close the activity.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        return false;
    }

    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads followed links in this same WebView rather than handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Guarded because this runs for every finished page, while the dialog is shown only
            // once.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
