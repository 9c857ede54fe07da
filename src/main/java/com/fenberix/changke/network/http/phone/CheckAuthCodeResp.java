package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：校验验证码结果
 */
public class CheckAuthCodeResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    public Long getResult() {
        return result;
    }
}
