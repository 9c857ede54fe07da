package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：绑定手机结果
 */
public class BindPhoneResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    public Long getResult() {
        return result;
    }
}
