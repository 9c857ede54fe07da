package com.fenberix.changke.network.http.chat;

/** 心跳响应 */
public class HeartbeatResp extends BaseSignal {
}
