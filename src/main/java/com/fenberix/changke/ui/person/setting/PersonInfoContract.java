/*
 * Pairs the personal info screen with its presenter: the view receives the presenter through
 * accept, and the presenter sends profile edits and a profile load, answering through the view's
 * show methods.
 */
package com.fenberix.changke.ui.person.setting;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.net.protocol.bean.UserInfo;

public interface PersonInfoContract {

    interface PersonInfoView extends Callback2<PersonInfoPresenter> {

        void showMessage(String msg);

        void showUserInfo(UserInfo info);

        void showProgressDone();

        void showFailure(String msg);

        void showError(String msg);
    }

    interface PersonInfoPresenter extends StateListener {
        void updateIcon(String url);

        void updateSex(Byte sex);

        void updateBackground(String url);

        void loadUserInfo();

        void updateCity(String city);
    }
}
