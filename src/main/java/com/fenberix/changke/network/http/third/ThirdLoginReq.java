package com.fenberix.changke.network.http.third;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：第三方登录
 */
public class ThirdLoginReq extends HttpBaseReq {

    private String thirdType;

    private String ext;

    private String accessToken;

    private String openId;

    private String imei;

    private String imsi;

    private String networkType;

    private String mac;

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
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
}
