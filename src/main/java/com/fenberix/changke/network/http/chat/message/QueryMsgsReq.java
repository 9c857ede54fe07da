package com.fenberix.changke.network.http.chat.message;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 查询历史消息请求 */
public class QueryMsgsReq extends BaseSignal {

    /** 频道id */
    private String chatId;

    private Integer page;

    private Integer pageSize;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
