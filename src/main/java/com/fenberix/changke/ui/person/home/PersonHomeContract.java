/*
 * Declares the two sides of the person home screen. The presenter starts user-info queries,
 * profile updates, follow actions and reports. Answers come back through the view's callbacks,
 * with a success and an error method for each request plus a shared showErrorMsg.
 */
package com.fenberix.changke.ui.person.home;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.net.protocol.bean.UserInfo;

public interface PersonHomeContract {
    interface PersonHomePresenter extends StateListener {
        /**
         * 查询用户信息
         */
        void queryUserInfo(Long userId);

        void updateUserInfo(String str);

        /**
         * 关注
         */
        void concernUser(int type, long userId);

        /**
         * 举报
         */
        void reportUser(long userId);
    }

    /**
     * The view receives its presenter through accept, which the presenter calls from its
     * constructor.
     */
    interface PersonHomeView extends Callback2<PersonHomePresenter> {

        void showUserInfo(UserInfo info);

        void showErrorMsg(String msg);

        void showGetUserInfoError(String msg);

        void onSetUserInfoSuccess(String msg);

        void showSetUserInfoError(String msg);

        void onConcernSuccess(int type);
        void showConcernError(String msg);

        void onReportSuccess();

        void showReportError(String msg);
        void onProOrRelaySucess(Byte type);
    }
}
