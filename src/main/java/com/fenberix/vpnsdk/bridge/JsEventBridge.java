/*
 * Relays page-script calls to native code: each @JavascriptInterface method forwards to the single
 * JsEventListener set through setListener. A call made before any listener is set is silently
 * dropped. onAutoActive maps to startCheckTimer, onFinishCurrent to finishCurrent, and
 * onstartProxy passes its boolean through to startProxy.
 */
package com.fenberix.vpnsdk.bridge;

import android.webkit.JavascriptInterface;

/**
 * JS回调事件的接口类
 */

public class JsEventBridge {

    // 支持H5接口调用
    public interface JsEventListener {
        void startProxy(boolean isOpenProxy);// 打开/关闭代理

        void startCheckTimer();// 计时器启动

        void finishCurrent();// 关闭当前页面
    }

    private JsEventListener listener;

    /**
     * 设置监听
     * @param listener listener
     */
    public void setListener(JsEventListener listener) {
        this.listener = listener;
    }

    /**
     * 自动激活
     */
    @JavascriptInterface
    public void onAutoActive() {
        if (listener != null) {
            listener.startCheckTimer();// 启动定时轮询
        }
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void onFinishCurrent() {
        if (listener != null) {
            listener.finishCurrent();
        }
    }

    /**
     * 开启代理
     * @param isStartProxy isStartProxy
     */
    @JavascriptInterface
    public void onstartProxy(boolean isStartProxy) {
        if (listener != null) {
            listener.startProxy(isStartProxy);// VPN代理开启/关闭
        }
    }
}
