package com.fenberix.changke.network.http.chat.message;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 查询历史消息响应 (no screen reads it) */
public class QueryMsgsResp extends BaseSignal {
}
