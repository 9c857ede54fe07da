/*
 * Holds one user entry decoded from TLV tags 1 to 5 (id, nickname, avatar URL, signature and auth
 * type), plus a follow flag with no tag, exposed through getters, setters and toString.
 */
package com.fenberix.changke.net.protocol.bean;

import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.TlvVoMsg;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * userId is UINT32 held in a Long so that values up to 4294967295 fit. authType starts at 0 and
 * isFollow starts at 1, so both hold a value before any setter runs.
 */
@TlvVoMsg
public class Recommend extends TlvSignal {
    /** 用户Id */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long userId;

    /** 用户昵称 */
    @TlvSignalField(tag = 2)
    private String nickname;

    /** 用户头像 */
    @TlvSignalField(tag = 3)
    private String iconUrl;

    /** 用户简介 */
    @TlvSignalField(tag = 4)
    private String signature;

    /** 用户认证类型 */
    @TlvSignalField(tag = 5)
    private Integer authType = 0;
    
    /**关注状态*/
    private Byte isFollow = 1;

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

    public Long getUserId() {
        return userId;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsFollow(Byte isFollow) {
        this.isFollow = isFollow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * The untagged isFollow is printed alongside the tagged fields; strings are single-quoted and
     * numbers print bare.
     */
    @Override
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("Recommend{");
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
        sBuilder.append(", authType=");
        sBuilder.append(authType);
        sBuilder.append(", isFollow=");
        sBuilder.append(isFollow);
        sBuilder.append('}');
        return sBuilder.toString();
    }

}
