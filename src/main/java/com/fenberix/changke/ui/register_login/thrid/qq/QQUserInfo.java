package com.fenberix.changke.ui.register_login.thrid.qq;

/**
 * The QQ profile answer (Gson model): nickname and avatar.
 */
public class QQUserInfo {
    private String nickname;
    private String figureurl_qq_2;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl_qq_2() {
        return figureurl_qq_2;
    }
}
