/*
 * Runs registration as a chain of server replies: register2 stores the phone and password and
 * sends the request, a successful UserRgisterResp starts a login with those stored values, and a
 * successful UserLoginResp saves the user and ends the flow. Replies arrive as EventBus events on
 * the main thread, so they reach this object only between onShow and onHide. The view gets this
 * presenter through accept in the constructor.
 */
package com.fenberix.changke.ui.account.register;

import android.app.Activity;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.logic.AccountLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.protocol.account.SmsCodeResp;
import com.fenberix.changke.net.protocol.account.UserLoginResp;
import com.fenberix.changke.net.protocol.account.UserRgisterResp;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPresenter implements RegisterContract.RegisterContractPresenter {

    private final Activity activity;
    private final RegisterContract.RegisterContractView view;
    /**
     * 同时储存密码、帐号、是否需要推荐
     */

    private String phone;
    /**
     * Kept from register2 so onRegisterResp can log in with it and onLoginResp can store it in the
     * UserInfo.
     */
    private String password;
    /**
     * Decides in onLoginResp whether the recommend page opens; only register2 sets it.
     */
    private boolean skipRecommend;

    public RegisterPresenter(Activity act, RegisterContract.RegisterContractView view) {
        this.activity = act;
        this.view = view;
        // The view holds this presenter before the constructor returns, so it can call it right
        // away.
        view.accept(this);
    }

    @Override
    public void onShow() {
        // Guarded so a second onShow does not register the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void sendSmsCode(String number, byte type, String countryCode, boolean forResetPassword, String tokenId) {
        view.showSuccess(null);
        AccountLogic.requestValidateCode(number, type, countryCode, tokenId);
    }

    /**
     * 调用注册接口
     */
    @Override
    public void register2(String number, String nickName, String pwd1, Integer gender, String pwd2, Integer type) {
        // Stored before the request so the later login in onRegisterResp uses the same phone and
        // password.
        this.phone = number;
        this.password = pwd1;
        this.skipRecommend = false;
        // skipRecommend ends true only when pwd2 equals pwd1; pwd2 must not be null, or equals
        // throws a NullPointerException.
        if (pwd2.equals(pwd1)) {
            skipRecommend = true;
        }
        AccountLogic.userRgisterReq(pwd1, gender, number, nickName, pwd2, type);
    }

    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationCodeResp(SmsCodeResp resp) {
        com.apkfuns.logutils.LogUtils.d("LoginRegisterOrRetrievePresenter onVerificationCodeResp() called with: resp = [" + resp + "]");
        // A resultCode of -1 is checked first; otherwise result 0 means the code was sent and any
        // other result shows the server message. hideLoading runs on every path.
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
            view.hideLoading();

        } else {
            if (resp.getResult() == 0) {
                view.onCodeSent(resp.getMsg());
            } else {
                view.showError(resp.getMsg());
            }
            view.hideLoading();
        }
    }

    /**
     * 统一处理注册接口的返回，如果返回0，既成功了。
     * 然后调用登录接口
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterResp(UserRgisterResp resp) {
        com.apkfuns.logutils.LogUtils.d("LoginRegisterOrRetrievePresenter onRegisterResp() called with: resp = [" + resp + "]");
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
            view.hideLoading();

        } else {
            if (resp.getResult() == 0) {
                // Needs register2 to have filled phone and password on this instance; the login
                // reply comes back to onLoginResp.
                AccountLogic.login(phone, password);
                com.umeng.analytics.MobclickAgent.onEvent(App.getContext(), "regiser");
            } else {
                view.showError(resp.getMsg());
            }
            view.hideLoading();
        }

    }

    /**
     * 登录成功后保存用户信息，未跳过时打开推荐页
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp resp) {
        com.apkfuns.logutils.LogUtils.d("LoginRegisterOrRetrievePresenter onLoginResp() called with: resp = [" + resp + "]");

        if (-1 == resp.getResultCode()) {
            view.showSuccess(resp.getMsg());
        } else {
            if (resp.getResult() == 0) {
                //登陆成功处理用户信息
                UserInfo userInfo = resp.getUserInfo();
                // A null userInfo skips these setters but is still saved and posted below.
                if (userInfo != null) {//保存用户密码。手机号
                    userInfo.setPassword(password);
                    userInfo.setPhone(phone);
                    userInfo.setAccountType(Constants.zeroByteB);
                }
                AccountManager.getInstance().setLoggedIn(true);
                AccountManager.getInstance().saveLastPhone(phone);
                AccountManager.getInstance().saveUserInfo(userInfo);
                // Example: when register2 got equal pwd1 and pwd2, skipRecommend is true and no
                // recommend page opens; differing values open it.
                if (!skipRecommend) {
                    ActivityUtil.startRecommendActivity(activity);
                }
                // Other EventBus subscribers get the saved UserInfo before the view is told login
                // succeeded.
                EventBus.getDefault().post(userInfo);
                view.onLoginSuccess();
            }
        }

    }
}
