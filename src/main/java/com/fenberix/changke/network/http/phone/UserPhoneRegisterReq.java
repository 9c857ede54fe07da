package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：手机号注册
 */
public class UserPhoneRegisterReq extends HttpBaseReq {

    private String phone;

    private String imei;

    private String imsi;

    private String networkType;

    private String mac;

    private String authCode;

    private String password;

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

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
