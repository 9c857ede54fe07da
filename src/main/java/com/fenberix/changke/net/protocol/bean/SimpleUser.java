/*
 * Holds a user's id, nickname, avatar URL, signature, follow flag and auth type under TLV tags 1
 * to 6, read and written through plain getters and setters.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * Unlike Recommend, userId is a primitive long here, and isFollow is tagged (tag 5) with no
 * initializer. So isFollow is null and userId is 0 until assigned, while authType starts at 0.
 */
@TlvVoMsg
public class SimpleUser extends TlvSignal {
    /** 用户Id */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private long userId;

    /** 用户昵称 */
    @TlvSignalField(tag = 2)
    private String nickname;

    /** 用户头像 */
    @TlvSignalField(tag = 3)
    private String iconUrl;

    /** 用户简介 */
    @TlvSignalField(tag = 4)
    private String signature;

    /** 是否关注 */
    @TlvSignalField(tag = 5)
    private Byte isFollow;
    
    /** 用户认证类型 */
    @TlvSignalField(tag = 6)
    private Integer authType = 0;

    public Integer getAuthType() {
        return authType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Byte getIsFollow() {
        return isFollow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns a primitive, so an unset id reads as 0 and cannot be told apart from a stored id of
     * 0.
     */
    public long getUserId() {
        return userId;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Accepts null, which leaves the follow state unknown rather than false.
     */
    public void setIsFollow(Byte isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Output follows declaration order, with isFollow before authType; strings are single-quoted
     * and numbers are not.
     */
    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("SimpleUser{");
        sBuilder.append("userId=");
        sBuilder.append(userId);
        sBuilder.append(", nickname='");
        sBuilder.append(nickname);
        sBuilder.append('\'');
        sBuilder.append(", iconUrl='");
        sBuilder.append(iconUrl);
        sBuilder.append('\'');
        sBuilder.append(", signature='");
        sBuilder.append(signature);
        sBuilder.append('\'');
        sBuilder.append(", isFollow=");
        sBuilder.append(isFollow);
        sBuilder.append(", authType=");
        sBuilder.append(authType);
        sBuilder.append('}');
        return sBuilder.toString();
    }


}
