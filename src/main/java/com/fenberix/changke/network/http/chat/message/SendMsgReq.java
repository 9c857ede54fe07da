package com.fenberix.changke.network.http.chat.message;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 聊天消息请求 */
public class SendMsgReq extends BaseSignal {

    /** 频道id */
    private String chatId;

    /** 消息类型 */
    private String msgType;

    /** 消息内容 */
    private String msgContent;

    /** 消息内容类型 */
    private String msgContentType;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgContentType(String msgContentType) {
        this.msgContentType = msgContentType;
    }
}
