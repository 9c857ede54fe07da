package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;

/**
 * Pairs the signature screen with its presenter. The view receives the presenter through
 * accept.
 */
public interface SettingSignatureContract {

    interface SignatureContractView extends Callback2<SignatureContractPresenter> {

        void showError(String msg);

        void showMessage(String msg);

    }

    interface SignatureContractPresenter extends StateListener {

        void updateSignature(String signature);
        void updateNickname(String nickname);
    }
}
