package com.fenberix.changke.network.http.phone;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：手机号注册结果: the new user's id and token.
 */
public class UserPhoneRegisterResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    private Long fenberixId;

    private String token;

    public Long getResult() {
        return result;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public String getToken() {
        return token;
    }
}
