package com.fenberix.changke.network.http.chat.model;

/** 查询聊天消息模型类: one chat line; ext is JSON of the sender's ExtInfo. */
public class QueryMsg {

    /** 消息类型, "1" text */
    private String msgType;

    /** 发送者id */
    private Long fenberixId;

    /** 昵称 */
    private String nickname;

    /** 头像地址 */
    private String iconUrl;

    /** 性别 */
    private String sex;

    /** 扩展信息 */
    private String ext;

    /** 消息内容类型 */
    private String msgContentType;

    /** 消息内容 */
    private String msgContent;

    public QueryMsg(String msgType, Long fenberixId, String nickname, String iconUrl, String sex, String ext,
                    String msgContentType, String msgContent) {
        this.msgType = msgType;
        this.fenberixId = fenberixId;
        this.nickname = nickname;
        this.iconUrl = iconUrl;
        this.sex = sex;
        this.ext = ext;
        this.msgContentType = msgContentType;
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExt() {
        return ext;
    }

    public String getMsgContent() {
        return msgContent;
    }

    @Override
    public String toString() {
        return "QueryMsg:{msgType:" + msgType + "|fenberixId:" + fenberixId + "|nickname:" + nickname
                + "|msgContent:" + msgContent + "}";
    }
}
