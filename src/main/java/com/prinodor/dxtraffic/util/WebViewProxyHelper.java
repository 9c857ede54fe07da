package com.prinodor.dxtraffic.util;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * 设置WebView使用的http代理：通过进程的代理系统属性，主机为空时清除
 */
public class WebViewProxyHelper {

    public static void setProxy(WebView webView, String host, int port) {
        if (TextUtils.isEmpty(host) || port <= 0) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            Logger.debug("WebView代理已清除");
        } else {
            System.setProperty("http.proxyHost", host);
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.setProperty("https.proxyHost", host);
            System.setProperty("https.proxyPort", String.valueOf(port));
            Logger.debug("WebView代理设置为" + host + ":" + port);
        }
    }
}
