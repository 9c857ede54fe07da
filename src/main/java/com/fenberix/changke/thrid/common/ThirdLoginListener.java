package com.fenberix.changke.thrid.common;

public interface ThirdLoginListener {
    void onComplete(ThirdLoginInfo info);

    void onThirdLoginError();

    void onThirdLoginCancel();
}
