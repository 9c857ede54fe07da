package com.fenberix.changke.network.http.chat;

/** 密钥请求: the first signal on a new chat session. */
public class KeyReq extends BaseSignal {

    /** 密钥 */
    private String key;

    public void setKey(String key) {
        this.key = key;
    }
}
