/*
 * Pairs the login presenter and view interfaces. The view receives its presenter through
 * Callback2, and the presenter gets visibility changes through StateListener as well as login
 * requests.
 */
package com.fenberix.changke.ui.account.login;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;

import com.fenberix.changke.base.Callback2;
import com.fenberix.changke.base.StateListener;
import com.fenberix.changke.net.protocol.bean.UserInfo;

public interface LoginContract {
    interface Presenter extends StateListener {
        /**
         * 登录
         *
         * @param phone    手机号
         * @param password 密码
         */
        void login(String phone, String password);

        /**
         * Each third-party method takes the Activity used to create that provider's manager on the
         * first call.
         */
        void loginByQq(Activity activity);

        void loginByWeibo(Activity activity);
        void loginByWechat(Activity activity);

        /**
         * 处理activity onactivityResult 方法
         */
        void handleActivityResult(int requestCode, int resultCode, Intent data);

    }

    /**
     * The presenter drives these callbacks after a response arrives; onLoginSuccess or showError
     * reports the outcome of an attempt.
     */
    interface LoginView extends Callback2<Presenter> {
        /**
         * 登录成功
         */
        void onLoginSuccess(UserInfo userInfo);

        /**
         * 登录失败
         */
        void showError(String errorMsg);

        /**
         * 展示提示
         */
        void showTip(@StringRes int resId);
        /**
         * 隐藏提示
         */
        void hideLoading();

    }
}
