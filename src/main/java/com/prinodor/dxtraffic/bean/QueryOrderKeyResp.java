/*
 * Carries the order-key reply that OrderJson.parseOrderKey fills: the order id, the proxy domain
 * and port, an access token and app credentials. Several getters are aliases: getAddress returns
 * domain, getToken returns accessToken, getPackageName returns appPackage, getPrimaryInfo returns
 * appId and getSecondaryInfo returns appSecret. Parsing stops at the first missing required key,
 * so every later field stays null. Result is set only after all required strings, so getCode
 * returning -1 signals an incomplete reply.
 */
package com.prinodor.dxtraffic.bean;

public class QueryOrderKeyResp
{
    
    private String orderId;
    
    private String appPackage;
    
    private String orderKey;
    
    private String domain;
    
    /**
     * Kept as text, because the reply's "port" is read with getString, which turns a numeric JSON
     * value into its string form.
     */
    private String port;
    
    /**
     * Returned by both getToken and getAccessToken.
     */
    private String accessToken;
    
    private String appId;
    
    private String appSecret;
    
    /**
     * Boxed so that an unset result stays null and getCode can tell it apart from a real 0.
     */
    private Long result;
    
    private String msg;
    
    private String phone;
    
    /**
     * Null when the reply omits the key or sends null; no getter reads it, and only toString shows
     * it.
     */
    private Long keyEffectiveDuration;
    
    /**
     * Null unless the response carries a non-null "proxyStatus".
     */
    private String proxyStatus;
    
    /**
     * The reply's result code; -1 when the reply lacked required keys and result was never set.
     */
    public long getCode()
    {
        // The null check comes first because unboxing a null Long would throw
        // NullPointerException.
        return result == null ? -1 : result;
    }
    
    public String getProxyStatus()
    {
        return proxyStatus;
    }
    
    public void setProxyStatus(String proxyStatus)
    {
        this.proxyStatus = proxyStatus;
    }
    
    public String getPackageName()
    {
        return appPackage;
    }
    
    /**
     * Returns the same value as getDomain.
     */
    public String getAddress()
    {
        return domain;
    }
    
    public String getToken()
    {
        return accessToken;
    }
    
    /**
     * The app id the order server issues; it becomes the appKey of the VPN SDK and the old proxy.
     */
    public String getPrimaryInfo()
    {
        return appId;
    }
    
    /**
     * The app secret the order server issues, paired with getPrimaryInfo().
     */
    public String getSecondaryInfo()
    {
        return appSecret;
    }
    
    public String getPhone()
    {
        return phone;
    }
    
    public void setResult(Long result)
    {
        this.result = result;
    }
    
    public void setPhone(String phone)
    {
        this.phone = phone;
    }
    
    public Long getResult()
    {
        return result;
    }
    
    public void setKeyEffectiveDuration(Long keyEffectiveDuration)
    {
        this.keyEffectiveDuration = keyEffectiveDuration;
    }
    
    public void setMsg(String msg)
    {
        this.msg = msg;
    }
    
    public String getMsg()
    {
        return msg;
    }
    
    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }
    
    public String getAppPackage()
    {
        return appPackage;
    }
    
    public void setAppPackage(String appPackage)
    {
        this.appPackage = appPackage;
    }
    
    public String getOrderId()
    {
        return orderId;
    }
    
    public void setOrderKey(String orderKey)
    {
        this.orderKey = orderKey;
    }
    
    public String getOrderKey()
    {
        return orderKey;
    }
    
    public void setDomain(String domain)
    {
        this.domain = domain;
    }
    
    public String getDomain()
    {
        return domain;
    }
    
    public void setPort(String port)
    {
        this.port = port;
    }
    
    public String getPort()
    {
        return port;
    }
    
    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }
    
    public String getAccessToken()
    {
        return accessToken;
    }
    
    public void setAppId(String appId)
    {
        this.appId = appId;
    }
    
    public String getAppId()
    {
        return appId;
    }
    
    public void setAppSecret(String appSecret)
    {
        this.appSecret = appSecret;
    }
    
    public String getAppSecret()
    {
        return appSecret;
    }
    
    @Override
    public String toString()
    {
        // accessToken, appId, appSecret and proxyStatus are left out of this text.
        return "QueryOrderKeyResp{" + "orderId='" + orderId + '\'' + ", appPackage='" + appPackage + '\'' + ", orderKey='"
            + orderKey + '\'' + ", domain='" + domain + '\'' + ", port='" + port + '\'' + ", keyEffectiveDuration="
            + keyEffectiveDuration + ", result=" + result + ", msg='" + msg + '\'' + ", phone='" + phone + '\'' + '}';
    }
}
