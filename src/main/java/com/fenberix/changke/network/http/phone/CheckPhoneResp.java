package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：校验手机号结果 (NEED_AUTH_CODE when the number must be confirmed by SMS)
 */
public class CheckPhoneResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    public Long getResult() {
        return result;
    }
}
