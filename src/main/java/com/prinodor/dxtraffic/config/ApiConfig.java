package com.prinodor.dxtraffic.config;

/**
 * 流量代理库的配置：服务地址由ProxyHelper.switchServer设置，订单代理信息由ProxyOrderApi写入
 */
public class ApiConfig {
    public static boolean debug = false;
    public static boolean forceProxy = false;
    public static boolean isTest = false;

    public static String appId;
    public static String appKey;
    public static String appSecret;
    public static String channelId;
    public static String deviceId;
    public static String phoneNumber;

    public static String serverUrl;
    public static String webUrl;
    public static String proxyStatusUrl;

    public static String orderKey;
    public static String proxyHost;
    public static int proxyPort;
}
