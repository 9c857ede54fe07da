package com.fenberix.changke.network.http.chat;

/**
 * 心跳信息
 */
public class HeartbeatReq extends BaseSignal {
    /**
     * 鉴权token
     */
    private String token;

    /**
     * Prints only fenberixId and token. Session, sequence, message code and time are left out.
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("HeartbeatReq:{");
        stringBuffer.append("fenberixId:").append(fenberixId);
        stringBuffer.append("|token:").append(token);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
