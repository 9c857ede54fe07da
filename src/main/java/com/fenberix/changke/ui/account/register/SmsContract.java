package com.fenberix.changke.ui.account.register;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;

/**
 * Contract between the SMS-code screen and its presenter. The presenter hands itself to the view
 * through accept.
 */
public interface SmsContract {

    interface SmsContractPresenter extends StateListener {
        void sendSmsCode(String number, byte type, String countryCode, boolean forResetPassword, String tokenId);

    }

    interface  SmsContractView extends Callback2<SmsContractPresenter> {


        void showError(String msg);

        void hideLoading();

        void showSuccess(String msg);



        void onCodeSent(String countryCode);


        void navigateToBaseInfo();

    }



}
