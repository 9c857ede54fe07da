/*
 * Carries one private message addressed to toFenberixId, with the recipient's display details and
 * a content type code alongside the text. Each field is set separately with no checks, so nothing
 * stops a request from going out with toFenberixId or msgContent still null. Only sex and
 * msgContentType have values before any setter runs. unique is a caller-supplied string that is
 * kept as given.
 */
package com.fenberix.changke.network.http.msg;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * The recipient's nickname, icon and sex go along with the message. sex and msgContentType default
 * to "1", so a plain message needs only toFenberixId, nickname, iconUrl, msgContent and unique set.
 */
public class SendPrivateMsgReq extends HttpBaseReq {
    
    /** 接收者id */
    private Long toFenberixId;
    /** 接收者昵称 */
    private String nickname;
    /** 接收者头像 */
    private String iconUrl;
    /** 接收者性别 */
    private String sex = "1";
    /** 消息内容类型 */
    private String msgContentType = "1";
    /** 消息内容 */
    private String msgContent;
    /** 消息唯一标识 */
    private String unique;
    
    @Override
    public String toString() {
        // Prints the inherited fenberixId and token, then all seven fields in declaration order,
        // so the message text itself appears in the output; e.g. with only the defaults the output
        // ends ...|sex:1|msgContentType:1|msgContent:null|unique:null}.
        StringBuffer sb = new StringBuffer();
        sb.append("SendPrivateMsgReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|token:").append(token);
        sb.append("|toFenberixId:").append(toFenberixId);
        sb.append("|nickname:").append(nickname);
        sb.append("|iconUrl:").append(iconUrl);
        sb.append("|sex:").append(sex);
        sb.append("|msgContentType:").append(msgContentType);
        sb.append("|msgContent:").append(msgContent);
        sb.append("|unique:").append(unique);
        sb.append("}");
        return sb.toString();
    }

    public Long getToFenberixId() {
        return toFenberixId;
    }

    public void setToFenberixId(Long toFenberixId) {
        this.toFenberixId = toFenberixId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMsgContentType() {
        return msgContentType;
    }

    /**
     * Replaces the default "1"; passing null makes toString print null for it.
     */
    public void setMsgContentType(String msgContentType) {
        this.msgContentType = msgContentType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }
    
}
