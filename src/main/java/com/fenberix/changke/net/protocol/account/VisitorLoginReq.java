package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:游客登录
 */
@TlvMsg(moduleId = 8192, msgCode = 7)
public class VisitorLoginReq extends TlvReqSignal {

    /**
     * 系统类型
     */
    @TlvSignalField(tag = 1)
    private String osType;

    /**
     * 客户端版本
     */
    @TlvSignalField(tag = 2)
    private String version;

    /**
     * 渠道ID
     */
    @TlvSignalField(tag = 3)
    private String channelId = "ckmusic";

    /**
     * 目标用户语言类型
     */
    @TlvSignalField(tag = 4)
    private Byte langType = 0;

    /**
     * 设备唯一标识
     */
    @TlvSignalField(tag = 5)
    private String androidUuid;

    /**
     * 机型
     */
    @TlvSignalField(tag = 6)
    private String model;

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

    public String getAndroidUuid() {
        return androidUuid;
    }

    public void setAndroidUuid(String androidUuid) {
        this.androidUuid = androidUuid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "VisitorLoginReq{" +
                "osType='" + osType + '\'' +
                ", version='" + version + '\'' +
                ", channelId='" + channelId + '\'' +
                ", langType=" + langType +
                ", androidUuid='" + androidUuid + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
