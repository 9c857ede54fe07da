package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;

/**
 * 功能：找回密码结果; on success the user is signed in with the new password.
 */
public class ResetPwdResp {

    /** 返回码 */
    private Long result = ResultCode.DEFAULT;

    private String msg;

    private Long fenberixId;

    private String token;

    private QueryUserInfo queryUserInfo;

    public Long getResult() {
        return result;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public String getToken() {
        return token;
    }

    public QueryUserInfo getQueryUserInfo() {
        return queryUserInfo;
    }
}
