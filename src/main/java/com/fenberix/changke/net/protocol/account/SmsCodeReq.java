/*
 * Request message under TlvMsg module 8192, code 9, asking for a verification code for a phone
 * number. Of its six tagged fields, three start with defaults (langType 0, areaCode "+86", channel
 * "ckmusic") and keep them unless a setter replaces them. phone and uuid stay null and type stays
 * 0 until set, and the setters overwrite values without checks.
 */
package com.fenberix.changke.net.protocol.account;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 备注说明:获取短信验证码
 */
@TlvMsg(moduleId = 8192, msgCode = 9)
public class SmsCodeReq extends TlvReqSignal {
    /**
     * 手机号码
     */
    @TlvSignalField(tag = 1)
    private String phone;
    /**
     * 短信类型(1：修改手机号码发送验证码 2：绑定手机号的时候，发送验证码 3：重置密码的时候发送验证码 4:快捷登录验证码)
     */
    @TlvSignalField(tag = 2)
    private int type;
    /**
     * 目标用户语言类型
     */
    @TlvSignalField(tag = 3)
    private Byte langType = 0;
    /**
     * 手机号码的国家代码
     */
    @TlvSignalField(tag = 4)
    private String areaCode = "+86";
    /**
     * 渠道ID
     */
    @TlvSignalField(tag = 5)
    private String channel = "ckmusic";
    /**
     * 机器唯一标识
     */
    @TlvSignalField(tag = 6)
    private String uuid;

    public String getAreaCode() {

        return areaCode;
    }

    public String getChannel() {

        return channel;
    }

    /**
     * The field is a boxed Byte but both accessors use primitive byte, so the getter unboxes; the
     * field starts at 0 and the setter cannot store null.
     */
    public byte getLangType() {

        return langType;
    }

    public String getPhone() {

        return phone;
    }

    /**
     * The setter stores any int, not only the four kinds in the field comment, and an unset type
     * reads as 0.
     */
    public int getType() {

        return type;
    }

    public String getUuid() {

        return uuid;
    }

    public void setAreaCode(String areaCode) {

        this.areaCode = areaCode;
    }

    public void setChannel(String channel) {

        this.channel = channel;
    }

    public void setLangType(byte langType) {

        this.langType = langType;
    }

    public void setPhone(String phone) {

        this.phone = phone;
    }

    public void setType(int type) {

        this.type = type;
    }

    public void setUuid(String uuid) {

        this.uuid = uuid;
    }

    @Override
    public String toString() {

        // langType is quoted like the strings, e.g. langType='0', areaCode='+86',
        // channel='ckmusic' on a fresh instance.
        return "SmsCodeReq{" +
                "phone='" + phone + '\'' +
                ", type=" + type +
                ", langType='" + langType + '\'' +
                ", areaCode='" + areaCode + '\'' +
                ", channel='" + channel + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
