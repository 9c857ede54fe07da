package com.fenberix.changke.network.http.find;

import com.fenberix.changke.common.ResultCode;

/**
 * Answer of /find/queryShareUrl: the base link of the shared page of the asked type.
 */
public class QueryShareResp {
    private Long result = ResultCode.DEFAULT;
    private String shareUrl;

    public Long getResult() {
        return result;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
