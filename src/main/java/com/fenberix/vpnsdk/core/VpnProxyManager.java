/*
 * Singleton front end to ICGVpnProxyManager. init chooses test or production endpoints through
 * buildEnvirenment, sets up ProxyOrderApi reporting and fetches an id/secret pair. Only when the
 * id is non-empty does it initialise the core manager, register a relay receiver and set
 * Constant.IS_INIT. The receiver re-sends the core's local broadcasts under this SDK's own actions
 * and extra keys, declared at the bottom. Core calls that throw ICGProxyException are rethrown as
 * VpnProxyException with a mapped code. context, mVpnReceiver and IS_AGENT are static and shared
 * by all callers.
 */
package com.fenberix.vpnsdk.core;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.cn21.flowcon.vpn.ICGProxyException;
import com.cn21.flowcon.vpn.ICGVpnProxyManager;
import com.prinodor.dxtraffic.net.ProxyOrderApi;
import com.prinodor.dxtraffic.config.ApiConfig;
import com.prinodor.dxtraffic.core.TrafficLib;
import com.prinodor.dxtraffic.util.WebViewProxyHelper;
import com.fenberix.vpnsdk.activity.WebActivity;
import com.fenberix.vpnsdk.util.Constant;

public final class VpnProxyManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static VpnProxyManager vpnProxyManager = null;
    /**
     * Saved by init; destroy needs it to unregister the receiver.
     */
    private static Context context;
    /**
     * Set only by beginAgent and stopAgent, so it reflects the last of those calls rather than a
     * value read from the core.
     */
    public static boolean IS_AGENT = false;

    private VpnProxyManager() {
    }

    /**
     * Rewrites ApiConfig.isTest and the shared Constant endpoints and app id: true selects the
     * test set, false the production set. Both init overloads call it before the network setup,
     * and WebActivity later reads BASE_H5_URL from the values it writes.
     */
    public static void buildEnvirenment(boolean flag_quality) {
        if (flag_quality) {
            ApiConfig.isTest = flag_quality;
            Constant.BASE_URL = "http://203.0.113.25:8091/";
            Constant.BASE_H5_URL = "http://qa-h5.example/liuliangsdk/index.html#/index?appid=";
            Constant.DIANXIN_APP_ID = "YOUR_QA_DIANXIN_APP_ID";
        } else {
            ApiConfig.isTest = flag_quality;
            Constant.DIANXIN_APP_ID = "YOUR_DIANXIN_APP_ID";
            Constant.BASE_URL = "https://api.example/";
            Constant.BASE_H5_URL = "https://h5.example/index.html#/index?appid=";
        }
    }


    public static VpnProxyManager getInstance() {
        if (null == vpnProxyManager) {
            vpnProxyManager = new VpnProxyManager();
        }
        return vpnProxyManager;
    }

    /**
     * see ICGVpnProxyManager init();
     */
    public void init(Context ct, String appId, String key, int type, boolean flag_quality) {
        // This overload calls fetchOrderInfo directly on the calling thread.
        context = ct;
        Constant.APP_ID = appId;
        buildEnvirenment(flag_quality);
        ProxyOrderApi.initReport(ct);
        ProxyOrderApi.queryNotificationBroadcast(ct);

        String[] strings = ProxyOrderApi.fetchOrderInfo(ct);

        // strings[0] and strings[1] go to the core as id and secret. An empty id skips core init,
        // the receiver and IS_INIT, and reset then never calls stopAgent.
        if (!strings[0].equals("")) {
            ICGVpnProxyManager.getInstance().init(ct, strings[0], strings[1], key, type);
            initBroadcast(ct);
            Constant.IS_INIT = true;
        }
    }

    /**
     * see ICGVpnProxyManager init();
     */
    public void init(Context ct, String appId, String key, int type, boolean flag_quality, boolean showNotify) {
        context = ct;
        // Unlike the other overload, this one also sets TrafficLib.mContext, fetches through
        // getIdSecret and passes showNotify on to the core.
        TrafficLib.mContext = ct;
        Constant.APP_ID = appId;
        buildEnvirenment(flag_quality);
        ProxyOrderApi.initReport(ct);
        ProxyOrderApi.queryNotificationBroadcast(ct);

        String[] strings = getIdSecret(ct);
        if (!strings[0].equals("")) {
            ICGVpnProxyManager.getInstance().init(ct, strings[0], strings[1], key, type, showNotify);
            initBroadcast(ct);
            Constant.IS_INIT = true;
        }
    }

    public void queryNotification(Context ct) {
        ProxyOrderApi.queryNotificationBroadcast(ct);
    }

    /**
     * Each call builds a new receiver and replaces the static mVpnReceiver; destroy unregisters
     * only the latest one.
     */
    private void initBroadcast(Context ct) {
        mVpnReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String aciton = intent.getAction();
                Bundle data = intent.getExtras();
                // 将ICGVpnProxyManager的广播转发为本SDK的广播
                switch (aciton) {
                    case "com.cn21.flowcon.vpn.authorize.action":
                        // The authorize intent is forwarded only when present. Other actions copy
                        // their extras as they are, so a missing int arrives as 0 and a missing
                        // string as null.
                        if (data.getParcelable("vpn_data_auth_intent") != null) {
                            Intent vpnIntent = new Intent(VPN_AUTHORIZE_ACTION);
                            vpnIntent.putExtra(AUTHORIZE_INTENT_DATA,
                                    (Parcelable) data.getParcelable("vpn_data_auth_intent"));
                            LocalBroadcastManager.getInstance(context).sendBroadcast(vpnIntent);
                        }
                        break;
                    case "com.cn21.flowcon.vpn.state.action":
                        Intent stagevpnIntent = new Intent(VPN_STAGE_ACTION);
                        stagevpnIntent.putExtra(VPN_STAGE_DATA, data.getInt("fc_vpn_stage"));
                        LocalBroadcastManager.getInstance(context).sendBroadcast(stagevpnIntent);
                        break;
                    case "com.cn21.flowcon.vpn.exception.action":
                        Intent exceptionvpnIntent = new Intent(VPN_EXCEPTION_ACTION);
                        exceptionvpnIntent.putExtra(VPN_EXCEPTION_DATA,
                                data.getString("vpn_data_exception"));
                        LocalBroadcastManager.getInstance(context).sendBroadcast(exceptionvpnIntent);
                        break;
                    case "com.cn21.flowcon.vpn.order.action":
                        Intent orderIntent = new Intent(VPN_ORDER_ACTION);
                        orderIntent.putExtra(VPN_ORDER_ID_DATA,
                                data.getString("vpn_data_order_id"));
                        orderIntent.putExtra(VPN__ORDER_APP_PACKAGE_DATA,
                                data.getString("vpn_data_app_package"));
                        orderIntent.putExtra(VPN_ORDER_APP_NAME_DATA,
                                data.getSerializable("vpn_data_app_name"));
                        orderIntent.putExtra(VPN_ORDER_STATUS_DATA,
                                data.getInt("vpn_data_order_status"));
                        orderIntent.putExtra(VPN_ORDER_EXCEPTION_DATA,
                                data.getString("vpn_data_exception"));
                        LocalBroadcastManager.getInstance(context).sendBroadcast(orderIntent);
                        break;
                    case "com.cn21.flowcon.vpn.flow.action":
                        Intent flowIntent = new Intent(VPN_FLOW_ACTION);
                        flowIntent.putExtra(VPN_FLOW_LIST_DATA,
                                data.getStringArrayList("vpn_data_flow_list"));
                        flowIntent.putExtra(VPN_DAY_USED_DATA,
                                data.getStringArrayList("vpn_data_day_used"));
                        flowIntent.putExtra(VPN_MONTH_REMAIN_DATA,
                                data.getStringArrayList("vpn_data_month_remain"));
                        LocalBroadcastManager.getInstance(context).sendBroadcast(flowIntent);
                        break;
                }
            }
        };
        // 注册广播与过滤器
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cn21.flowcon.vpn.authorize.action");
        filter.addAction("com.cn21.flowcon.vpn.state.action");
        filter.addAction("com.cn21.flowcon.vpn.order.action");
        filter.addAction("com.cn21.flowcon.vpn.exception.action");
        filter.addAction("com.cn21.flowcon.vpn.flow.action");
        // Registered with LocalBroadcastManager, so it receives only broadcasts sent through that
        // manager inside this process.
        LocalBroadcastManager.getInstance(ct).registerReceiver(mVpnReceiver, filter);
    }

    /**
     * 同步获取id和secret
     *
     * @param context 上下文对象
     * @return 服务处理的结果
     */
    public synchronized String[] getIdSecret(final Context context) {
        //临时容器对象
        final String[][] temp = {new String[1]};
        //开启线程，同步获取服务器返回数据
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String[] res = ProxyOrderApi.fetchOrderInfo(context);
                temp[0] = res;
            }
        });
        //启动线程
        try {
            // fetchOrderInfo runs on a worker thread while join blocks the caller until it ends,
            // so the result comes back synchronously; join also makes the worker's write to temp
            // visible here. If the wait is interrupted, the initial one-element array holding null
            // is returned. synchronized lets only one fetch run at a time.
            thread.start();
            //主线程阻塞，等待线程
            thread.join();
            //线程结束后，读取共享变量上的结果
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return temp[0];
    }

    public int getStage() {
        return ICGVpnProxyManager.getInstance().getManagerStage();
    }

    /**
     * 请求订单数据，失败时按错误码抛出不同类型的异常
     */
    public synchronized String requestOrdersData(String extraQuery, String extraHeaders) throws VpnProxyException {
        // Maps core codes as follows: 10012 to EXCEPTION_OPEN_FAILED, 10013 to
        // EXCEPTION_OPEN_UNKNOWN, 10011 to EXCEPTION_FAIL and 10014 to EXCEPTION_IDENTITY. Any
        // other code, including null (TextUtils.equals accepts null), becomes
        // EXCEPTION_PARAMS_ERROR. The original exception is kept as the cause.
        try {
            return ICGVpnProxyManager.getInstance().requestOrdersData(extraQuery, extraHeaders);
        } catch (ICGProxyException e) {
            if (TextUtils.equals(e.getExceptionCode(), "10012")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_OPEN_FAILED, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10013")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_OPEN_UNKNOWN, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10011")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_FAIL, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10014")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_IDENTITY, e);
            }
            throw new VpnProxyException(VpnProxyManager.EXCEPTION_PARAMS_ERROR, e);
        }
    }

    /**
     * 请求订单数据，失败时按错误码抛出不同类型的异常
     */
    public synchronized String requestOrdersData(String extraQuery)
            throws VpnProxyException {
        // Same code mapping as the two-argument overload, without extra headers.
        try {
            return ICGVpnProxyManager.getInstance().requestOrdersData(extraQuery);
        } catch (ICGProxyException e) {
            if (TextUtils.equals(e.getExceptionCode(), "10012")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_OPEN_FAILED, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10013")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_OPEN_UNKNOWN, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10011")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_FAIL, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10014")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_IDENTITY, e);
            }
            throw new VpnProxyException(VpnProxyManager.EXCEPTION_PARAMS_ERROR, e);
        }
    }

    /**
     * 清除WebView的代理设置
     */
    public void resetWebView(WebView view) {
        // A null view is ignored.
        if (view != null) {
            WebViewProxyHelper.setProxy(view, "", 0);
        }
    }

    /**
     * 设置为前台服务
     *
     * @param id
     * @param notification
     */
    public boolean setForeground(int id, Notification notification) {
        // Returns the core's result unchanged.
        boolean flag = ICGVpnProxyManager.getInstance().startForeground(id, notification);
        return flag;
    }

    /**
     * 打开/关闭代理
     * @param isProxyEnable 是/否开启代理
     * @param proxyAddress 代理地址
     * @param phoneNumber 本机号码
     */
    public synchronized boolean setProxyPrepare(boolean isProxyEnable, String proxyAddress, String phoneNumber)
            throws VpnProxyException {
        try {
            // Same code mapping as requestOrdersData.
            return ICGVpnProxyManager.getInstance().setProxyPrepare(isProxyEnable, proxyAddress, phoneNumber);
        } catch (ICGProxyException e) {
            if (TextUtils.equals(e.getExceptionCode(), "10012")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_OPEN_FAILED, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10013")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_OPEN_UNKNOWN, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10011")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_FAIL, e);
            } else if (TextUtils.equals(e.getExceptionCode(), "10014")) {
                throw new VpnProxyException(VpnProxyManager.EXCEPTION_IDENTITY, e);
            }
            throw new VpnProxyException(VpnProxyManager.EXCEPTION_PARAMS_ERROR, e);
        }
    }

    /**
     * 获取openId
     * @return openId
     */
    public String getOpenId() {
        return ICGVpnProxyManager.getInstance().getOpenId();
    }

    public void beginAgent() {
        // IS_AGENT is set only after the core call returns, so if beginAgentVpn throws, the flag
        // is left unchanged.
        ICGVpnProxyManager.getInstance().beginAgentVpn();
        IS_AGENT = true;
    }

    public void stopAgent() {
        ICGVpnProxyManager.getInstance().stopAgentVpn();
        IS_AGENT = false;
    }

    /**
     * 重置代理：关闭旧版的socket代理开关并清除系统代理属性，SDK已初始化时停止vpn代理
     */
    public void reset() {
        // The TrafficLib proxy is always closed. The agent is stopped only when IS_INIT is set,
        // because the core manager is initialised only in that case.
        TrafficLib.getInstance().closeProxy();
        if (Constant.IS_INIT) {
            stopAgent();
        }
    }

    public void blockIp(String... ips) {
        ICGVpnProxyManager.getInstance().addBlackList(ips);
    }

    /**
     * 反注册广播
     */
    public void destroy() {
        // Does nothing if initBroadcast never ran, which is the case when init got an empty id.
        if (mVpnReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mVpnReceiver);
        }
    }

    /**
     * vpn核心的广播
     */
    private static BroadcastReceiver mVpnReceiver;

    /**
     * WebActivity sends this action with VPN_PROXY_MANAGER_INIT_DATA set to true when the page
     * opens the proxy.
     */
    public static final String VPN_PROXY_MANAGER_ACTION =
            "com.fenberix.vpnsdk.manager";
    public static final String VPN_PROXY_MANAGER_INIT_DATA =
            "vpn.manager.data";
    public static final String VPN_PROXY_MANAGER_INIT_FIRST_DATA =
            "vpn.manager.data.first";
    public static final String VPN_FLOW_ACTION =
            "com.fenberix.vpnsdk.FLOW";
    /**
     * 流量广播的数据key
     */
    public static final String VPN_FLOW_LIST_DATA = "vpn.flow.list";
    /**
     * VPN_FLOW_LIST_DATA, VPN_DAY_USED_DATA and VPN_MONTH_REMAIN_DATA carry the string lists
     * relayed from the core's flow broadcast; this class never writes the other flow keys.
     */
    public static final String VPN_DAY_USED_DATA = "vpn.flow.day";
    public static final String VPN_MONTH_REMAIN_DATA = "vpn.flow.month";
    public static final String VPN_FLOW_DATA = "vpn.flow.data";
    public static final String VPN_FLOW_DATE = "vpn.flow.date";
    public static final String VPN_FLOW_STATUS_ACTION = "vpn.flow.action";
    public static final String VPN_FLOW_STATUS = "vpn.flow.status";

    /**
     * 订单广播
     */
    public static final String VPN_ORDER_ACTION =
            "com.fenberix.vpnsdk.ORDER";
    /**
     * Filled from the core's order broadcast: id, package and exception as strings, status as an
     * int and app name as a Serializable.
     */
    public static final String VPN_ORDER_EXCEPTION_DATA = "vpn.order.exception";
    public static final String VPN_ORDER_ID_DATA = "vpn.order.id";
    public static final String VPN__ORDER_APP_PACKAGE_DATA = "vpn.order.app.package";
    public static final String VPN_ORDER_APP_NAME_DATA = "vpn.order.app.name";
    public static final String VPN_ORDER_STATUS_DATA = "vpn.order.status";
    public static final String VPN_GET_ORDER_ACTION =
            "com.fenberix.vpnsdk.GEt.ORDER";
    public static final String VPN_GET_ORDER_ID_DATA = "vpn.get.order.id";
    public static final String VPN_GET_ORDER_TOKEN_DATA = "vpn.get.order.token";

    /**
     * 异常广播与异常码
     */
    public static final String VPN_EXCEPTION_ACTION =
            "com.fenberix.vpnsdk.EXCEPTION";
    public static final String VPN_EXCEPTION_DATA = "vpn.exception";
    /**
     * Codes stored in VpnProxyException; each one corresponds to a core code as mapped in
     * requestOrdersData and setProxyPrepare.
     */
    public static final String EXCEPTION_OPEN_FAILED = "1000";
    public static final String EXCEPTION_OPEN_UNKNOWN = "1001";
    public static final String EXCEPTION_FAIL = "1002";
    public static final String EXCEPTION_IDENTITY = "1003";
    public static final String EXCEPTION_PARAMS_ERROR = "1004";

    public static final String VPN_AUTHORIZE_ACTION =
            "com.fenberix.vpnsdk.AUTHORIZE";
    public static final String AUTHORIZE_INTENT_DATA = "vpn.authorize";

    public static final String VPN_STAGE_ACTION =
            "com.fenberix.vpnsdk.STAGE";
    public static final String VPN_STAGE_DATA = "vpn.stage_data";

    /**
     * vpn状态
     */
    public static final int VPN_STAGE_WIFI = 4;
    /**
     * Compare these against getStage() or the VPN_STAGE_DATA int relayed from the core's state
     * broadcast.
     */
    public static final int VPN_STAGE_NO_ORDER = 3;
    public static final int VPN_STAGE_OPEN = 5;
    public static final int VPN_STAGE_CLOSE = 6;

    /**
     * 跳转到代理h5页面
     */
    public void startProxyWeb(Context context) {
        // A null context is ignored, so no page is opened.
        if (context == null) return;
        Intent intent = new Intent(context, WebActivity.class);
        context.startActivity(intent);
    }
}
