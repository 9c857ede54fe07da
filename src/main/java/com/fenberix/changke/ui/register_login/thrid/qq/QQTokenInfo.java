package com.fenberix.changke.ui.register_login.thrid.qq;

/**
 * The QQ sign-in answer (Gson model).
 */
public class QQTokenInfo {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
