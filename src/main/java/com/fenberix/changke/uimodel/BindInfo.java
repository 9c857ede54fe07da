package com.fenberix.changke.uimodel;

/**
 * 百度推送绑定信息: what the push service reported when this device was bound.
 */
public class BindInfo {

    private String appId;
    private String userId;
    private String channelId;
    private String requestId;

    public BindInfo(String appId, String userId, String channelId, String requestId) {
        this.appId = appId;
        this.userId = userId;
        this.channelId = channelId;
        this.requestId = requestId;
    }
}
