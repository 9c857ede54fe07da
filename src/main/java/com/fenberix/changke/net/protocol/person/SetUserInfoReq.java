/*
 * Sends the editable parts of a user profile as a TLV request under 8192/19 (0x2000/0x0013):
 * signature, constellation, icon and cover image addresses, sex, nickname and city, keyed by the
 * user id under tag 1. Every field is a nullable Long, Byte or String, and none has a default
 * value.
 */
package com.fenberix.changke.net.protocol.person;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/****
 * 设置用户个人信息  uid + 0x0013 = 0x2000 + 0x0013
 */


@TlvMsg(moduleId = 8192, msgCode = 19)
public class SetUserInfoReq extends TlvReqSignal {

    //用户ID
    @TlvSignalField(tag = 1, unsigned= Unsigned.UINT32)
    private Long userId;
    //个性签名
    @TlvSignalField(tag = 2)
    private String signature;
    //星座
    @TlvSignalField(tag = 3)
    private String constell;
    //头像地址
    @TlvSignalField(tag = 4)
    private String iconUrl;
    //性别（0：女，1：男， 2：不清楚）
    @TlvSignalField(tag = 5)
    private Byte sex;
    //昵称
    @TlvSignalField(tag = 6)
    private String nickname;
    //用户地区
    @TlvSignalField(tag = 7)
    private String city;
    //背景图片地址
    @TlvSignalField(tag = 8)
    private String coverImage;

    /**
     * The no-argument constructor leaves every field null, so a field stays null until its setter
     * runs.
     */
    public SetUserInfoReq() {
    }

    public String getCity() {
        return city;
    }

    public String getConstell() {
        return constell;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public Byte getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * userId is tagged Unsigned.UINT32, so only values from 0 to 4294967295 fit its wire field.
     */
    public Long getUserId() {
        return userId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstell(String constell) {
        this.constell = constell;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * sex is a Byte taking the codes given on the field; the setter does no range check, so any
     * Byte value or null is stored.
     */
    public void setSex(Byte sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists the fields in tag order 1 to 8; strings are quoted, userId and sex are not, and
        // nulls print as null.
        return "SetUserInfoReq{" +
                "userId=" + userId +
                ", signature='" + signature + '\'' +
                ", constell='" + constell + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", sex=" + sex +
                ", nickname='" + nickname + '\'' +
                ", city='" + city + '\'' +
                ", coverImage='" + coverImage + '\'' +
                '}';
    }
}
