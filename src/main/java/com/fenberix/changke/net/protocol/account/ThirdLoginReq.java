/*
 * Login request through an outside account under TlvMsg module 8192, code 3, with fifteen fields
 * tagged 1 to 15: the provider pipe, the account, nickname, avatar and signature, OS and app
 * version, device identifiers, language, model and provider tokens. Two fields start with
 * defaults, channelId "changke" and langType 0, and the rest are null until set. The getters and
 * setters store and return values unchecked, and toString prints all fifteen fields.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:第三方登陆
 */
@TlvMsg(moduleId = 8192, msgCode = 3)
public class ThirdLoginReq extends TlvReqSignal {
    /**
     * 管道通道 1:QQ 2:新浪微博 3:微信
     */
    @TlvSignalField(tag = 1)
    private Byte pipe;
    /**
     * 账号
     */
    @TlvSignalField(tag = 2)
    private String account;
    /**
     * 昵称
     */
    @TlvSignalField(tag = 3)
    private String name;
    /**
     * 头像
     */
    @TlvSignalField(tag = 4)
    private String iconUrl;
    /**
     * 签名
     */
    @TlvSignalField(tag = 5)
    private String sign;
    /**
     * 操作系统
     */
    @TlvSignalField(tag = 6)
    private String osType;

    /**
     * 版本
     */
    @TlvSignalField(tag = 7)
    private String version;
    /**
     * 渠道id
     */
    @TlvSignalField(tag = 8)
    private String channelId = "changke";
    /**
     * 手机唯一识别码
     */
    @TlvSignalField(tag = 9)
    private String imsi;
    /**
     * Tag 10; a plain device identifier string sent next to imsi and mac, null until setImei is
     * called.
     */
    @TlvSignalField(tag = 10)
    private String imei;
    /**
     * Tag 11; stored as a string with no format check.
     */
    @TlvSignalField(tag = 11)
    private String mac;


    /**
     * 语言版本
     */
    @TlvSignalField(tag = 12)
    private Byte langType = 0;

    /**
     * Tag 13; null until setModel supplies a value, and toString then prints it quoted, as in
     * model='null' for a fresh instance.
     */
    @TlvSignalField(tag = 13)
    private String model;//手机设备型号
    @TlvSignalField(tag = 14)
    private String iosToken;//当操作系统是iphone的时候，需要传入这个数据
    /**
     * Tag 15; held as given by setAccessToken and included by toString.
     */
    @TlvSignalField(tag = 15)
    private String accessToken;//access_token  微信、微博使用


    /**
     * 获取操作系统
     *
     * @return String
     */
    public String getOsType() {
        // osType is text here, unlike the int used by QueryVersionReq, so values are carried as
        // strings.
        return this.osType;
    }

    /**
     * 获取账号
     *
     * @return String
     */
    public String getAccount() {
        return this.account;
    }

    /**
     * 获取昵称
     *
     * @return String
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取管道通道1:QQ 2:新浪微博 3:微信
     *
     * @return Byte
     */
    public Byte getPipe() {
        // Boxed, so this is null when never set; the setter stores any Byte, not only the three
        // channels listed in the field comment.
        return this.pipe;
    }

    /**
     * 获取渠道id
     *
     * @return String
     */
    public String getChannelId() {
        // Returns "changke" unless setChannelId replaced it, and that replacement may even be
        // null.
        return this.channelId;
    }

    /**
     * 获取头像
     *
     * @return String
     */
    public String getIconUrl() {
        return this.iconUrl;
    }

    /**
     * 获取签名
     *
     * @return String
     */
    public String getSign() {
        return this.sign;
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
     * 设置账号
     *
     * @param account 账号
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * 设置昵称
     *
     * @param name 昵称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置管道通道1:QQ 2:新浪微博 3:微信
     *
     * @param pipe 管道通道1:QQ 2:新浪微博 3:微信
     */
    public void setPipe(Byte pipe) {
        this.pipe = pipe;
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
     * 设置头像
     *
     * @param iconUrl 头像
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * 设置签名
     *
     * @param sign 签名
     */
    public void setSign(String sign) {
        this.sign = sign;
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
     * Starts as 0, but both accessors use the boxed Byte, so setLangType(null) is accepted and the
     * default is lost.
     */
    public Byte getLangType() {
        return langType;
    }

    public void setLangType(Byte langType) {
        this.langType = langType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // pipe and langType print unquoted while every string is quoted, e.g.
        // ThirdLoginReq{pipe=1, account='a', ... langType=0, ...}.
        return "ThirdLoginReq{" +
                "pipe=" + pipe +
                ", account='" + account + '\'' +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", sign='" + sign + '\'' +
                ", osType='" + osType + '\'' +
                ", version='" + version + '\'' +
                ", channelId='" + channelId + '\'' +
                ", imsi='" + imsi + '\'' +
                ", imei='" + imei + '\'' +
                ", mac='" + mac + '\'' +
                ", langType=" + langType +
                ", model='" + model + '\'' +
                ", iosToken='" + iosToken + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
