package com.fenberix.changke.network.http.chat.message;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 聊天消息响应: NO_MONEY when the sender cannot pay for the message. */
public class SendMsgResp extends BaseSignal {

    /** 结果码 */
    private Long result;

    public Long getResult() {
        return result;
    }
}
