package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：申请提现
 */
public class ApplyExtractReq extends HttpBaseReq {

    private Long extractPointId;

    private String imsi;

    private String imei;

    private String mac;

    private String model;

    public void setExtractPointId(Long extractPointId) {
        this.extractPointId = extractPointId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
