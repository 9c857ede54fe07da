package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：找回密码 (password as CryptoUtil encrypted it)
 */
public class ResetPwdReq extends HttpBaseReq {

    private String phone;

    private String password;

    /** 验证码 */
    private String authCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
