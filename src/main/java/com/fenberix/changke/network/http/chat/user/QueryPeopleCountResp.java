package com.fenberix.changke.network.http.chat.user;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 查询当前频道人数返回 */
public class QueryPeopleCountResp extends BaseSignal {

    /** 频道人数 */
    private Integer peopleCount;

    public Integer getPeopleCount() {
        return peopleCount;
    }
}
