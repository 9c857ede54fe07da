/*
 * Holds proxy settings: the target domain and port, plus the header data used for authentication,
 * which the AUTH_MODE constants choose between.
 */
package com.prinodor.dxtraffic.bean;

public class PushEvent
{
    //http认证
    public String authInfo;
    public String uaInfo;
    public final static int AUTH_MODE = 1;
    public final static int AUTH_MODE_UA = 2;
    public final static String PROXY_HTTP_CONN = "Proxy-Connection";
    //http认证时key
    public final static String PROXY_HTTP_PARAM = "X-Meteorq";
    public String domain;
    public int port;
}
