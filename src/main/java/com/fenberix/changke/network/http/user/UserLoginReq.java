package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：用户登录 (password as the caller encoded it)
 */
public class UserLoginReq extends HttpBaseReq {

    /** 手机号 */
    private String phone;

    /** 密码 */
    private String password;

    private String imei;

    private String imsi;

    /** 网络类型 */
    private String networkType;

    private String mac;

    /** 应用id (token re-login) */
    private String appId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
