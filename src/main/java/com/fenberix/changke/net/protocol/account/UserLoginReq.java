/*
 * Phone-and-password login request under TlvMsg module 8192, code 1. Its nine tagged fields hold
 * the phone, password, OS type, app version, imsi, imei and mac identifiers, channel id and
 * language. channelId starts as "ckmusic" and langType as 0, and everything else is null until its
 * setter runs. toString prints *** in place of any non-null password.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明: 登录
 */
@TlvMsg(moduleId = 8192, msgCode = 1)
public class UserLoginReq extends TlvReqSignal {
    /**
     * 手机号
     */
    @TlvSignalField(tag = 1)
    private String phone;
    /**
     * 密码
     */
    @TlvSignalField(tag = 2)
    private String password;
    /**
     * 操作系统
     */
    @TlvSignalField(tag = 3)
    private String osType;
    /**
     * 版本
     */
    @TlvSignalField(tag = 4)
    private String version;
    /**
     * 手机的唯一标示
     */
    @TlvSignalField(tag = 5)
    private String imsi;
    /**
     * Tag 6; like imsi and mac this is a plain string with no format check, null until setImei is
     * called.
     */
    @TlvSignalField(tag = 6)
    private String imei;
    /**
     * Tag 7; stored and printed exactly as given.
     */
    @TlvSignalField(tag = 7)
    private String mac;
    /**
     * 渠道id
     */
    @TlvSignalField(tag = 8)
    private String channelId = "ckmusic";
    /**
     * 语言版本
     */
    @TlvSignalField(tag = 9)
    private Byte langType = 0;

    /**
     * 获取操作系统
     *
     * @return String
     */
    public String getOsType() {
        // osType is a string here, not the int used by QueryVersionReq.
        return this.osType;
    }

    /**
     * 获取密码
     *
     * @return String
     */
    public String getPassword() {
        // Returns the password as stored; only toString masks it.
        return this.password;
    }

    /**
     * 获取手机号
     *
     * @return String
     */
    public String getPhone() {
        return this.phone;
    }

    /**
     * 获取渠道id
     *
     * @return String
     */
    public String getChannelId() {
        return this.channelId;
    }

    /**
     * 获取版本
     *
     * @return String
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * 设置操作系统
     *
     * @param osType 操作系统
     */
    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * 设置密码
     *
     * @param password 密码
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 设置手机号
     *
     * @param phone 手机号
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 设置渠道id
     *
     * @param channelId 渠道id
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 设置版本
     *
     * @param version 版本
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Boxed, so setLangType(null) is accepted and the default 0 is then gone.
     */
    public Byte getLangType() {
        return langType;
    }

    public void setLangType(Byte langType) {
        this.langType = langType;
    }

    @Override
    public String toString() {
        // A null password prints as password='null' and any other value, even an empty one, as
        // password='***', so the output never shows its length or content.
        return "UserLoginReq{" +
                "phone='" + phone + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", osType='" + osType + '\'' +
                ", version='" + version + '\'' +
                ", imsi='" + imsi + '\'' +
                ", imei='" + imei + '\'' +
                ", mac='" + mac + '\'' +
                ", channelId='" + channelId + '\'' +
                ", langType=" + langType +
                '}';
    }
}
