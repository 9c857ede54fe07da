package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：用户举报结果
 */
public class ReportUserResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    public Long getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
