package com.fenberix.changke.network.http.chat;

/** 密钥响应: the session is ready for LoginReq once result is SUCCESS. */
public class KeyResp extends BaseSignal {

    /** 结果码 */
    private Long result;

    public Long getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "KeyResp:{result:" + result + "}";
    }
}
