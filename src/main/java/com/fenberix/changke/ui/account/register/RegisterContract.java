/*
 * Declares the two interfaces that link the registration screen and its presenter: the presenter
 * requests SMS codes and registration, and the view receives the presenter through accept and gets
 * told about login success, errors, loading and sent codes.
 */
package com.fenberix.changke.ui.account.register;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;

/**
 * 注册契约
 * <p>
 * 声明UI和逻辑交互的接口
 */
public class RegisterContract {

    interface RegisterContractPresenter extends StateListener {
        void sendSmsCode(String phone, byte type, String companyCode, boolean key, String tockenId);

        void register2(String number, String nickName, String pwd1, Integer gender, String pwd2
                , Integer type);
    }

    interface RegisterContractView extends Callback2<RegisterContractPresenter> {
        void onLoginSuccess();
        void showError(String msg);

        void hideLoading();

        void showSuccess(String msg);

        void onCodeSent(String countryCode);


    }

}
