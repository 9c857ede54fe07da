/*
 * Hosts the H5 page that drives proxy activation. onCreate builds the WebView, and initWebView
 * builds the page URL from Constant.BASE_H5_URL, Constant.APP_ID and the device UUID. initWebView
 * also exposes a JsEventBridge under the name "JavaScriptEvent", whose calls land in this
 * activity's JsEventListener methods. From there the page can open or close the proxy, start a
 * polling timer that checks the order, or close the screen; both proxy paths end in
 * updateProxyStatus, which reports the state and, on success, reloads the same URL on the UI
 * thread. timer, checkTask and the static startTime are shared between the timer thread and the
 * activity, and onDestroy resets the WebView proxy and cancels the timer.
 */
package com.fenberix.vpnsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.prinodor.dxtraffic.net.ProxyOrderApi;
import com.prinodor.dxtraffic.core.TrafficLib;
import com.prinodor.dxtraffic.listener.HttpSimpleCallBackListener;
import com.prinodor.dxtraffic.util.DeviceUtils;
import com.fenberix.vpnsdk.R;
import com.fenberix.vpnsdk.bridge.JsEventBridge;
import com.fenberix.vpnsdk.bridge.TrafficEvent2;
import com.fenberix.vpnsdk.core.VpnProxyManager;
import com.fenberix.vpnsdk.util.Constant;
import com.prinodor.dxtraffic.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends Activity implements JsEventBridge.JsEventListener {

    /**
     * Full H5 address, built once in initWebView and reused by updateProxyStatus to reload the
     * page after a successful report.
     */
    private String url;

    // H5视图
    private WebView webView;
    private ProgressChromeClient chromeClient;
    private ProgressBar progressBar;

    // 上报定时器
    private Timer timer;
    /**
     * Static, so it is shared by every instance of this activity; startCheckTimer sets it and
     * ProxyCheckTask reads it to enforce the three-minute polling window.
     */
    private static long startTime;
    /**
     * The one active polling task; startCheckTimer cancels and replaces it, and it cancels itself
     * once the order check is ready or the window has passed.
     */
    private ProxyCheckTask checkTask;
    private Context context;
    /**
     * Bound to the main looper, so the delayed status report posted in startProxy runs on the UI
     * thread whatever thread called startProxy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        context = WebActivity.this;

        webView = (WebView) findViewById(R.id.webview_container);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);
        // Must run after findViewById, because initWebView configures webView and starts loading
        // into it.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 重置WebView代理，clear cache
        if (null != webView) {
            // The WebView proxy is reset before stopLoading and destroy, while the view is still
            // usable.
            VpnProxyManager.getInstance().resetWebView(webView);
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }

        // timer is null if the page never called startCheckTimer; cancelling it stops the Timer
        // thread so ProxyCheckTask cannot run after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            Logger.debug("TimeTask-7-");
        }
    }

    /**
     * 启动轮询,定时操作
     */
    class ProxyCheckTask extends TimerTask {
        /**
         * Runs every 5 s after a first delay of 5 s. While less than 180000 ms have passed since
         * startTime, it asks ProxyOrderApi.startCheckOrderForContext whether the order is ready.
         * Example: with a start at t=0, ticks at 5 s, 10 s and so on up to 175 s do the check, and
         * the tick at 180 s only cancels the task.
         */
        @Override
        public void run() {
            Logger.debug("TimeTask-1-");
            if (System.currentTimeMillis() - startTime < 1000 * 60 * 3) {// 3分钟
                // 轮询查询，直到代理生效，
                boolean ready = ProxyOrderApi.startCheckOrderForContext(WebActivity.this);
                Logger.debug("TimeTask-2-" + ready);
                // On the first ready result checkTask is cancelled before reporting, so status 1
                // is reported once rather than on every later tick.
                if (ready) {
                    if (checkTask != null) {
                        checkTask.cancel();
                        Logger.debug("TimeTask-3-" + ready);
                    }
                    // 上报代理状态
                    updateProxyStatus(1);

                    TrafficEvent2 event = new TrafficEvent2();
                    event.des = "";
                }
            } else {
                Logger.debug("TimeTask-6-");
                if (checkTask != null) {
                    checkTask.cancel();
                }
            }
            System.gc();
        }
    }

    /**
     * Reports status for Constant.PROXY_ORDER_ID. On success, status 0 sets TrafficLib.TEST_MSG to
     * the paused text; any other value builds it from PROXY_ADDRESS, PROXY_PORT and PROXY_PHONE. A
     * failed report is only logged.
     */
    private void updateProxyStatus(final int status) {
        ProxyOrderApi.reportProxyStatus(Constant.PROXY_ORDER_ID, status, new HttpSimpleCallBackListener() {
            @Override
            public void onSuccess() {
                Logger.debug("TimeTask-4-上报onSuccess");
                Logger.debug("onstartProxy-5-");
                if (status == 0) {
                    TrafficLib.TEST_MSG = "代理状态：暂停";
                } else {
                    TrafficLib.TEST_MSG = "代理地址:" + Constant.PROXY_ADDRESS + "/" + Constant.PROXY_PORT + "   本机号码:" + Constant.PROXY_PHONE;
                }
                // WebView methods must be called on the UI thread, so the traffic display and the
                // reload are posted there from the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TrafficLib.getInstance().showTraffic(12, null);
                        webView.loadUrl(Uri.parse(url).toString());
                    }
                });
            }

            // 上报失败后不会重试
            @Override
            public void onFailure() {
                Logger.debug("onstartProxy-6-");
                Logger.debug("TimeTask-5上报onFailure");
            }
        }, this);
    }


    private void initWebView() {
        // Example: buildEnvirenment sets BASE_H5_URL to end in "?appid="; with APP_ID "abc" and
        // UUID "u1", this gives "...?appid=abc&uuid=u1".
        url = Constant.BASE_H5_URL + Constant.APP_ID + "&uuid=" + DeviceUtils.getUuid(this);
        Logger.debug("initWebView-1-" + url);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 不使用缓存,只从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);

        // 5.0以上禁止https和http混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // js的调用通路
        JsEventBridge bridge = new JsEventBridge();
        // The activity is the bridge's listener, so the page's onstartProxy, onAutoActive and
        // onFinishCurrent calls arrive at startProxy, startCheckTimer and finishCurrent.
        bridge.setListener(this);
        // Page script sees the bridge as the global JavaScriptEvent; from API 17 only methods
        // marked @JavascriptInterface are callable.
        webView.addJavascriptInterface(bridge, "JavaScriptEvent");

        chromeClient = new ProgressChromeClient();
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书错误时不继续加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("setWebViewClient-1-" + url);
                boolean ret;
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        // 支持微信支付和支付宝
                        if (url.startsWith("weixin://") || url.startsWith("alipay://") || url.startsWith("alipays://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        if (url.startsWith("weixin://")) {
                            Logger.showToast(context, getString(R.string.ck_tip_wechat_not_install));
                            finish();
                        } else if (url.startsWith("alipay://") || url.startsWith("alipays://")) {
                            Logger.showToast(context, getString(R.string.ck_tip_alipay_not_install));
                            finish();
                        }
                        view.loadUrl(url);
                    }
                    ret = super.shouldOverrideUrlLoading(view, url);
                } else {
                    ret = false;
                }
                return ret;
            }
        });
        webView.loadUrl(Uri.parse(url).toString());
    }

    /**
     * Ties progressBar to load progress: the bar shows while progress is below 100 and hides at
     * 100.
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        // 直接确认alert，不弹出对话框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming the JsResult lets the page's alert() call return without any dialog
            // appearing.
            result.confirm();
            return true;
        }
    }

    @Override
    public void finishCurrent() {
        finish();
    }

    /**
     * Open broadcasts VPN_PROXY_MANAGER_ACTION with the init flag, stops the agent if
     * Constant.PROXY_STATUS is set, starts an async order check, opens the TrafficLib proxy and
     * reports status 1 after 2000 ms. Close stops the agent, reports status 0 and closes the
     * TrafficLib proxy.
     */
    @Override
    public void startProxy(boolean open) {
        Logger.debug("onstartProxy-1-" + open);
        if (open) {
            //打开本地代理
            Intent intent = new Intent(VpnProxyManager.VPN_PROXY_MANAGER_ACTION);
            intent.putExtra(VpnProxyManager.VPN_PROXY_MANAGER_INIT_DATA, true);
            LocalBroadcastManager.getInstance(WebActivity.this).sendBroadcast(intent);

            if (Constant.PROXY_STATUS) {
                VpnProxyManager.getInstance().stopAgent();
            }
            ProxyOrderApi.startCheckOrderAsync(false, this);
            TrafficLib.getInstance().openProxy();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("onstartProxy-3-");
                    updateProxyStatus(1);
                }
            }, 2000);
        } else {
            Logger.debug("onstartProxy-4-");
            VpnProxyManager.getInstance().stopAgent();
            updateProxyStatus(0);
            TrafficLib.getInstance().closeProxy();
        }
    }

    /**
     * Runs on a new thread. Any earlier Timer and task are cancelled first, so only one schedule
     * polls at a time. A TimerTask can be scheduled only once, so a fresh ProxyCheckTask is
     * created on every call.
     */
    @Override
    public void startCheckTimer() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                if (checkTask != null) {
                    checkTask.cancel();
                }
                checkTask = new ProxyCheckTask();
                // Reset before scheduling so that each call restarts the full three-minute window.
                startTime = System.currentTimeMillis();
                Logger.debug("TimeTask-0-");
                timer.schedule(checkTask, 5000, 5000);//5s
            }
        }.start();
    }
}
