package com.fenberix.vpnsdk.util;

/**
 * 定向流量SDK的运行参数：环境地址由VpnProxyManager.buildEnvirenment设置，订单信息由ProxyOrderApi写入
 */
public class Constant {
    public static String APP_ID;
    public static String BASE_URL;
    public static String BASE_H5_URL;
    public static String DIANXIN_APP_ID;

    public static boolean IS_INIT = false;
    public static boolean PROXY_STATUS = false;

    public static String PROXY_ORDER_ID;
    public static String PROXY_ORDER_KEY;
    public static String PROXY_PACKGE_NAME;
    public static String PROXY_ADDRESS;
    public static int PROXY_PORT;
    public static String PROXY_PHONE;
    public static String ACCESS_TOKEN;
}
