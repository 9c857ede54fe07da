package com.fenberix.changke.network.http.chat.user;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 登陆请求: enters the chat channel chatId (the room id). */
public class LoginReq extends BaseSignal {

    /** 频道id */
    private String chatId;

    /** 消息索引 */
    private Long index;

    /** 扩展信息, JSON of ExtInfo */
    private String ext;

    private String iconUrl;

    private String nickname;

    private String sex;

    private String imei;

    private String imsi;

    private String mac;

    private String model;

    private String networkType;

    private String osType;

    /** 鉴权token */
    private String token;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setIndex(Long index) {
        this.index = index;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
