package com.fenberix.changke.network.http.chat.user;

import com.fenberix.changke.network.http.chat.BaseSignal;

import java.util.List;

/** 查询在线用户响应: ids of the users in the channel. */
public class QueryFenberixIdsResp extends BaseSignal {

    /** 结果码 */
    private Long result;

    private List<Long> fenberixIds;

    public Long getResult() {
        return result;
    }

    public List<Long> getFenberixIds() {
        return fenberixIds;
    }

    @Override
    public String toString() {
        return "QueryFenberixIdsResp:{result:" + result + "|fenberixIds:" + fenberixIds + "}";
    }
}
