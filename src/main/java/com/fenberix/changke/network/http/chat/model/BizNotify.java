package com.fenberix.changke.network.http.chat.model;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 后台通知: bizType "1" gift, "2" praise, "3" anchor exit, "4" barrage; content is that notify's JSON. */
public class BizNotify extends BaseSignal {

    /** 业务类型 */
    private String bizType;

    /** 通知内容 */
    private String content;

    public String getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }
}
