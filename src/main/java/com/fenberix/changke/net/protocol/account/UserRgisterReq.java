package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:新用户注册
 */
@TlvMsg(moduleId = 8192, msgCode = 5)
public class UserRgisterReq extends TlvReqSignal {

    /**
     * 手机号码
     */
    @TlvSignalField(tag = 1)
    private String phone;

    /**
     * 密码
     */
    @TlvSignalField(tag = 2)
    private String password;

    /**
     * 短信验证码
     */
    @TlvSignalField(tag = 3)
    private Integer smsCode;

    /**
     * 昵称
     */
    @TlvSignalField(tag = 4)
    private String nickname;

    /**
     * 注册类型
     */
    @TlvSignalField(tag = 5)
    private Byte type;

    /**
     * 手机号码的国家代码
     */
    @TlvSignalField(tag = 6)
    private String areaCode = "+86";

    /**
     * 系统类型
     */
    @TlvSignalField(tag = 7)
    private String osType;

    /**
     * 客户端版本
     */
    @TlvSignalField(tag = 8)
    private String version;

    /**
     * imsi
     */
    @TlvSignalField(tag = 9)
    private String imsi;

    /**
     * imei
     */
    @TlvSignalField(tag = 10)
    private String imei;

    /**
     * mac
     */
    @TlvSignalField(tag = 11)
    private String mac;

    /**
     * 渠道ID
     */
    @TlvSignalField(tag = 12)
    private String channelId = "ckmusic";

    /**
     * 目标用户语言类型
     */
    @TlvSignalField(tag = 13)
    private Byte langType = 0;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(Integer smsCode) {
        this.smsCode = smsCode;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getVersion() {
        return version;
    }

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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Byte getLangType() {
        return langType;
    }

    public void setLangType(Byte langType) {
        this.langType = langType;
    }

    @Override
    public String toString() {
        return "UserRgisterReq{" +
                "phone='" + phone + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", smsCode=" + smsCode +
                ", nickname='" + nickname + '\'' +
                ", type=" + type +
                ", areaCode='" + areaCode + '\'' +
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
