package com.fenberix.changke.network.http.chat.user;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 登陆响应 */
public class LoginResp extends BaseSignal {

    /** 结果码 */
    private Long result;

    public Long getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "LoginResp:{result:" + result + "}";
    }
}
