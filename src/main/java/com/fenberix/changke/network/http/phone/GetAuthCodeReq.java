package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：获取短信验证码 (authCodeType "1" register, "2" password, "3" bind, "4" unbind)
 */
public class GetAuthCodeReq extends HttpBaseReq {

    private String phone;

    private String imei;

    private String imsi;

    private String networkType;

    private String mac;

    private String authCodeType;

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setAuthCodeType(String authCodeType) {
        this.authCodeType = authCodeType;
    }
}
