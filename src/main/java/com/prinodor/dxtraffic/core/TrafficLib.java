/*
 * Routes an app's network traffic either through the proxy at ApiConfig.proxyHost/proxyPort or
 * straight to the target, through one static switch. The proxy path is taken only when
 * mProxyStatus is true and ProxyHelper.isEnabled() also agrees. Raw sockets connect to the proxy,
 * authenticate through ProxyHelper and fall back to a direct connection on failure. HTTP
 * connections get a Proxy plus an X-Meteorq header, and WebViews get the proxy and a rewritten
 * user agent on the main thread. Every switch change is posted to the registered listeners on the
 * main looper.
 */
package com.prinodor.dxtraffic.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.prinodor.dxtraffic.config.ApiConfig;
import com.prinodor.dxtraffic.activity.WebActivity;
import com.prinodor.dxtraffic.net.ProxyOrderApi;
import com.prinodor.dxtraffic.bean.PushEvent;
import com.prinodor.dxtraffic.bean.StringPair;
import com.prinodor.dxtraffic.bean.TrafficEvent;
import com.prinodor.dxtraffic.bean.RtmpUrl;
import com.prinodor.dxtraffic.listener.DistributeResultListener;
import com.prinodor.dxtraffic.listener.WebViewStatusListener;
import com.prinodor.dxtraffic.util.Logger;
import com.prinodor.dxtraffic.util.WebViewProxyHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：外部调用类
 */
public class TrafficLib {

    /**
     * 上下文信息
     */
    public static Context mContext;

    /**
     * Created lazily in getInstance; all instance methods reach shared state through it.
     */
    private static TrafficLib mTrafficLib;

    /**主线程Handler*/
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Created only in getInstance, together with the singleton, so it stays null until the first
     * getInstance call.
     */
    private static List<DistributeResultListener> mDistributeResultList;

    /*********************
     * 流量状态输出
     *******************/
    /**代理开启*/
    public static final int TRAFFIC_STATUS_PROXY_OPEN = 9;
    /**代理关闭*/
    public static final int TRAFFIC_STATUS_PROXY_CLOSE = 10;
    /**通知消息*/
    public static final int TRAFFIC_QUERY_NOTIFICATION = 13;
    /**显示消息*/
    public static final int TRAFFIC_STATUS_SHOW_MSG = 12;
    /**获取成功*/
    public static final int TRAFFIC_STATUS_SUCCESS = 0;
    /**未知错误*/
    public static final int TRAFFIC_STATUS_UNKNOW = -1;
    /**下单未成功*/
    public static final int TRAFFIC_STATUS_ORDER_NOTOK = -2;
    /**系统繁忙*/
    public static final int TRAFFIC_STATUS_SYSTEM_BUSY = -3;
    /**订单已停止*/
    public static final int TRAFFIC_STATUS_ORDER_FREEZE = -4;
    /**订单不存在*/
    public static final int TRAFFIC_STATUS_ORDERID_ERROR = -5;
    /**版本错误*/
    public static final int TRAFFIC_STATUS_VERSION_ERROR = -6;
    /**失败*/
    public static final int TRAFFIC_STATUS_FAILED = -7;
    /**订单已过期*/
    public static final int TRAFFIC_STATUS_ORDERKET_OVERTIME = -8;

    /**
     * 代理开关状态
     */
    public static boolean mProxyStatus;

    public static String TEST_MSG;


    /**
     * 获取单例对象
     *
     * @return TrafficLib
     */
    public static synchronized TrafficLib getInstance() {
        // The first call creates both the instance and the listener list, and synchronized keeps
        // concurrent first calls from creating two.
        if (mTrafficLib == null) {
            mTrafficLib = new TrafficLib();
            mDistributeResultList = new ArrayList<>();
        }
        return mTrafficLib;
    }

    /**
     * 获取连接
     *
     * @param domain  域名
     * @param port    端口
     * @param timeout 超时时间
     * @return 套接字
     */
    public static Socket getProxySocket(final String domain, final int port, final int timeout) {
        Socket socket = null;
        try {
            // Direct connections are used unless both the local switch and ProxyHelper.isEnabled()
            // allow the proxy.
            if (!mProxyStatus || !ProxyHelper.isEnabled()) {
                return ProxyHelper.openSocket(domain, port, timeout);
            }
            socket = new Socket();
            // Connects to the proxy server, not the target; the timeout here only bounds this
            // connect.
            socket.connect(new InetSocketAddress(ApiConfig.proxyHost, ApiConfig.proxyPort), timeout);
            Logger.info("getProxySocket-开启代理");
            // The same buffer and streams are passed to both authenticate and handleStepResult.
            byte[] buffer = new byte[1024];
            StringPair auth = ProxyHelper.buildAuthInfo(domain);
            InputStream is = socket.getInputStream();
            OutputStream os = socket.getOutputStream();
            TrafficEvent trafficEvent = new TrafficEvent();
            // The step code from authentication decides, in handleStepResult, which socket is
            // returned; trafficEvent is filled along the way and only logged here.
            int step = ProxyHelper.authenticate(buffer, auth, is, os, trafficEvent);
            Logger.info("getProxySocket-" + trafficEvent.toString());
            socket = ProxyHelper.handleStepResult(step, buffer, domain, port, socket, trafficEvent);
            // A null result means the proxy exchange gave no usable socket, so the target is
            // dialed directly instead.
            if (socket == null) {
                socket = ProxyHelper.openSocket(domain, port, timeout);
            }
        } catch (IOException i) {
            i.printStackTrace();
            try {
                return ProxyHelper.openSocket(domain, port, timeout);
            } catch (IOException i2) {
                i2.printStackTrace();
                Log.e("", "Proxy Socket failed");
            }
        } finally {
            // Runs on every exit, including the early returns above.
            Logger.info("getProxySocket-" + mProxyStatus);
        }
        return socket;
    }

    /**
     * 查看代理的状态
     *
     * @return 是否开启
     */
    public static boolean isProxyOpen() {
        return mProxyStatus;
    }

    /**
     * 添加外部监听器
     *
     * @param listener
     */
    public void addBroadcastListener(DistributeResultListener listener) {
        // Null is ignored, and a listener already present (by equals) is not added again, so it
        // receives each event once.
        if (listener != null) {
            if (mDistributeResultList.contains(listener)) {
                return;
            }
            mDistributeResultList.add(listener);
        }
    }

    /**
     * 获取代理参数
     *
     * @param domain
     * @param port
     * @return 代理参数，未开启代理时为null
     */
    public PushEvent checkHttpProxyProperty(String domain, int port) {
        // Null is returned on the direct path; a non-null value carries the proxy address and the
        // header for the given domain.
        PushEvent httpProperty = null;
        Logger.info("checkHttpProxyProperty-1-" + domain + "-" + port);
        if (!mProxyStatus || !ProxyHelper.isEnabled()) {
            Logger.info("checkHttpProxyProperty-3-普通流程-" + mProxyStatus);
            // Clears the process-wide http and https proxy properties, so default connections are
            // not sent through an earlier proxy setting.
            resetSystemProperty();
        } else {
            Logger.info("checkHttpProxyProperty-2-代理流程");
            httpProperty = new PushEvent();
            String proxyHost = ApiConfig.proxyHost;
            int proxyPort = ApiConfig.proxyPort;
            httpProperty.domain = proxyHost;
            httpProperty.port = proxyPort;
            // The header is built from the target domain, not from the proxy host.
            httpProperty.authInfo = ProxyHelper.buildHeader(domain);
        }
        return httpProperty;
    }

    /**
     * 关闭流量代理
     */
    public void closeProxy() {
        // The close event is posted only on a true-to-false change; repeated calls still reset the
        // system properties.
        if (mProxyStatus) {
            TrafficEvent event = new TrafficEvent();
            event.des = "代理关闭";
            getInstance().showTraffic(TRAFFIC_STATUS_PROXY_CLOSE, event);
        }
        mProxyStatus = false;
        getInstance().resetSystemProperty();
    }

    /**
     * 注销系统提供的http代理
     */
    public void resetSystemProperty() {
        try {
            // An empty host with port 0 is written for both schemes, which removes the standard
            // JVM proxy settings.
            System.setProperty("http.proxyHost", "");
            System.setProperty("http.proxyPort", "0");
            System.setProperty("https.proxyHost", "");
            System.setProperty("https.proxyPort", "0");
            Logger.info("注销代理系统属性");
        } catch (Exception e) {
            Logger.error("清理系统代理属性异常-" + e.getMessage());
        }
    }


    /**
     * 获取下载用的连接
     *
     * @param downloadUrlString
     * @return 连接
     * @throws Exception 地址为空时
     */
    public HttpURLConnection getProxyHttpConnection(final String downloadUrlString) throws Exception {
        HttpURLConnection conn;
        if (TextUtils.isEmpty(downloadUrlString)) {
            throw new Exception("downloadUrlString==null");
        }
        URL httpUrl = new URL(downloadUrlString);
        String domian = httpUrl.getHost();
        int port = httpUrl.getPort() == -1 ? httpUrl.getDefaultPort() : httpUrl.getPort();
        Logger.info("getProxyHttpURLConnection-1-" + domian + "-" + port);
        // The direct branch also clears the system proxy properties after opening, so later
        // default connections bypass any earlier proxy.
        if (!mProxyStatus || !ProxyHelper.isEnabled()) {
            Logger.info("getProxyHttpURLConnection-3-普通流程-" + mProxyStatus);
            URL url = new URL(downloadUrlString);
            conn = (HttpURLConnection) url.openConnection();
            resetSystemProperty();
        } else {
            Logger.info("getProxyHttpURLConnection-2-代理流程");
            conn = (HttpURLConnection) httpUrl.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ApiConfig.proxyHost, ApiConfig.proxyPort)));
            // Same header value that checkHttpProxyProperty returns as authInfo, built for the
            // target host.
            conn.setRequestProperty("X-Meteorq", ProxyHelper.buildHeader(domian));
        }
        return conn;
    }

    /**
     * 初始化代码
     * @param context
     * @param appID   应用ID
     * @param mode
     */
    public void init(Context context, String appID, boolean mode, final DistributeResultListener listener) {

        // An invalid context or app ID returns with only a log, leaving ApiConfig.appId and
        // mContext as they were.
        if (context == null) {
            Logger.info("context为null");
            return;
        }

        if (TextUtils.isEmpty(appID)) {
            Logger.info("appid为null");
            return;
        }

        // appId and context are stored before the ProxyOrderApi calls, and startCheckOrderAsync
        // receives the stored mContext.
        ApiConfig.appId = appID;
        mContext = context;
        ProxyHelper.switchServer(mode);
        ProxyOrderApi.initReport(context);
        ProxyHelper.initPath();
        ProxyOrderApi.startCheckOrderAsync(true, mContext);
        //通知消息
        ProxyOrderApi.queryNotificationWithListener(listener);
    }

    /**
     * 打开代理开关
     */
    public void openProxy() {
        // The open event is posted only on a false-to-true change.
        if (!mProxyStatus) {
            TrafficEvent event = new TrafficEvent();
            event.des = "代理开关打开";
            getInstance().showTraffic(TRAFFIC_STATUS_PROXY_OPEN, event);
        }
        mProxyStatus = true;
    }

    /**
     * 通知接口
     *
     * @param listener
     */
    public void queryNotification(final DistributeResultListener listener) {
        ProxyOrderApi.queryNotificationWithListener(listener);
    }

    /**
     * 移除监听器
     *
     * @param listener
     */
    public void removeBroadList(DistributeResultListener listener) {
        // Null listeners and a not-yet-created list are both ignored.
        if (listener != null && mDistributeResultList != null) {
            Logger.info("removeBroadList-1-" + mDistributeResultList.size());
            if (mDistributeResultList.contains(listener)) {
                mDistributeResultList.remove(listener);
                Logger.info("removeBroadList-2-" + mDistributeResultList.size());
            }
        }
    }

    /**
     * 流量结构回调
     *
     * @param status 结果状态
     * @param event  结果
     */
    public void showTraffic(final int status, final TrafficEvent event) {
        // Logged on the calling thread; the listeners themselves run later on the main thread.
        Logger.info("流量情况-" + status + "-" + (event == null ? "" : event.toString()));
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mDistributeResultList != null && mDistributeResultList.size() >= 0) {
                        // A copy is iterated so a listener can add or remove listeners inside
                        // onResult without disturbing the loop.
                        for (DistributeResultListener callback : new ArrayList<>(mDistributeResultList)) {
                            if (callback != null) {
                                callback.onResult(status, event);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 重置WEBVIEW的代理属性
     *
     * @param webView
     */
    public void resetWebView(WebView webView) {
        // An empty host with port 0 is what setProxy is given to clear the WebView proxy.
        if (webView != null) {
            WebViewProxyHelper.setProxy(webView, "", 0);
        }
    }

    /**
     * 更新webview设置
     *
     * @param webView
     */
    public void startProxyWebView(final WebView webView, final WebViewStatusListener listener) {
        // When the proxy is off, the WebView is reset and onSetFailed is called at once on the
        // caller's thread.
        if (!mProxyStatus || !ProxyHelper.isEnabled()) {
            Logger.info("startProxyWebView-4-" + mProxyStatus);
            resetWebView(webView);
            if (listener != null) {
                listener.onSetFailed();
            }
            return;
        }
        Logger.info("startProxyWebView-1-");
        try {
            // WebView settings are changed on the main thread, so onSetComplete arrives later from
            // there. The surrounding try covers only the post call itself.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    WebViewProxyHelper.setProxy(webView, ApiConfig.proxyHost, ApiConfig.proxyPort);
                    String ua = webView.getSettings().getUserAgentString();
                    String uaToken = ProxyHelper.buildUaToken();
                    // The new user agent is derived from whatever user agent the WebView currently
                    // has plus a fresh token.
                    String newUa = ProxyHelper.switchUa(ua, uaToken);
                    webView.getSettings().setUserAgentString(newUa);
                    Logger.info("startProxyWebView-2-");
                    if(listener != null){
                        listener.onSetComplete();
                    }
                }
            });
        } catch (Exception e) {
            Logger.info("startProxyWebView-3-");
            e.printStackTrace();
            resetWebView(webView);
            if (listener != null) {
                listener.onSetFailed();
            }
        }
    }

    /**
     * 开启RTMP代理
     *
     * @return 代理后的RTMP地址
     */
    public String startProxyRTMP(String rtmpApp, String streamPath, String streamKey) {
        // Builds the stream address on the proxy host with a ProxyHelper cookie; unlike the other
        // entry points, this does not check mProxyStatus.
        RtmpUrl url = new RtmpUrl(ApiConfig.proxyHost, rtmpApp, streamPath, streamKey, ProxyHelper.buildMeteorqCookie());
        Logger.info("RTMP:" + url.getUrl());
        return url.getUrl();
    }

    /**
     * 开启代理界面
     *
     * @param mContext
     */
    public void startProxyWeb(Context mContext) {
        // The parameter shadows the static mContext, so the activity is started from the context
        // passed in.
        if (mContext != null) {
            mContext.startActivity(new Intent(mContext, WebActivity.class));
        }
    }
}
