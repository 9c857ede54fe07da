package com.fenberix.changke.network.http.third;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.user.model.QueryUserBindInfo;

/**
 * 功能：第三方登录结果: the user's id and token, the account's bindings, and the password to keep for
 * a later sign-in where a phone is bound.
 */
public class ThirdLoginResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    private Long fenberixId;

    private String token;

    private QueryUserBindInfo userBindInfo;

    private String password;

    public Long getResult() {
        return result;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public String getToken() {
        return token;
    }

    public QueryUserBindInfo getUserBindInfo() {
        return userBindInfo;
    }

    public String getPassword() {
        return password;
    }
}
