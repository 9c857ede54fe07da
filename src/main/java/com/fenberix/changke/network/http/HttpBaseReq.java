package com.fenberix.changke.network.http;

import com.fenberix.changke.uimodel.UserSession;

/**
 * Fields every HTTP request carries. fenberixId and token start as the signed-in user's session,
 * so the server knows who asks; a request may set them again.
 */
public class HttpBaseReq {

    /** 用户id */
    protected Long fenberixId;

    /** 鉴权token */
    protected String token;

    /** 操作系统类型 */
    protected String osType;

    /** 渠道号 */
    protected String channelId;

    /** 客户端版本 */
    protected String version;

    /** 设备号 */
    protected String deviceId;

    public HttpBaseReq() {
        this.fenberixId = UserSession.getInstance().getFenberixId();
        this.token = UserSession.getInstance().getToken();
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
