package com.prinodor.dxtraffic.listener;

/**
 * WebView代理设置的结果回调
 */
public interface WebViewStatusListener {
    void onSetFailed();

    void onSetComplete();
}
