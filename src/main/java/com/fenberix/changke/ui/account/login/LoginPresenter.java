/*
 * Runs phone-and-password and third-party logins and turns their EventBus responses into account
 * state and view callbacks. A login request only starts AccountLogic. The outcome arrives later as
 * a UserLoginResp or ThirdLoginResp on the main thread, so the presenter must be registered
 * through onShow before a response is posted. Credentials and third-party info are kept in fields
 * between request and response so they can be written into the returned UserInfo. Third-party
 * managers are created on first use and get activity results either directly or through
 * ThirdResponseEvent.
 */
package com.fenberix.changke.ui.account.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.R;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.config.Constants;
import com.fenberix.changke.logic.AccountLogic;
import com.fenberix.changke.main.App;
import com.fenberix.changke.net.event.ThirdResponseEvent;
import com.fenberix.changke.net.protocol.account.ThirdLoginResp;
import com.fenberix.changke.net.protocol.account.UserLoginResp;
import com.fenberix.changke.net.protocol.bean.UserInfo;
import com.fenberix.changke.thrid.common.ThirdLoginInfo;
import com.fenberix.changke.thrid.common.ThirdLoginListener;
import com.fenberix.changke.thrid.common.ThirdLoginManager;
import com.fenberix.changke.thrid.qq.QQLoginManager;
import com.fenberix.changke.thrid.wechat.WechatLoginManager;
import com.fenberix.changke.thrid.weibo.WeiboLoginManager;
import com.fenberix.changke.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginPresenter implements ThirdLoginListener, LoginContract.Presenter {
    private final LoginContract.LoginView view;
    private final Activity activity;
    /**
     * Kept from the last login call so onLoginResp can store them with the returned user; a later
     * call overwrites them.
     */
    private String password;
    private String phone;
    /**
     * Set in onComplete once a provider returns a user id, cleared on error or cancel, and read by
     * onThirdLoginResp.
     */
    private ThirdLoginInfo thirdLoginInfo;
    /**
     * Created lazily by the matching loginBy method and null until then, so handleActivityResult
     * skips providers that were never used.
     */
    private ThirdLoginManager qqLoginManager;
    private ThirdLoginManager weiboLoginManager;
    private ThirdLoginManager wechatLoginManager;

    public LoginPresenter(LoginContract.LoginView view, Activity activity) {
        this.view = view;
        // Registers itself with the view at once, so constructing the presenter is enough to
        // connect the two.
        view.accept(this);
        this.activity = activity;
    }

    @Override
    public void loginByQq(Activity activity) {
        // The manager keeps the Activity from its first call; later calls reuse it even if a
        // different activity is passed.
        if (qqLoginManager == null) {
            qqLoginManager = new QQLoginManager(activity);
        }
        qqLoginManager.login(this);
    }

    @Override
    public void loginByWeibo(Activity activity) {
        if (weiboLoginManager == null) {
            weiboLoginManager = new WeiboLoginManager(activity);
        }
        weiboLoginManager.login(this);
    }

    @Override
    public void loginByWechat(Activity activity) {
        if (wechatLoginManager == null) {
            wechatLoginManager = new WechatLoginManager(activity);
        }
        wechatLoginManager.login(this);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every created manager gets the same result; none is chosen by request code here.
        if (qqLoginManager != null) {
            qqLoginManager.onActivityResult(requestCode, resultCode, data);
        }
        if (weiboLoginManager != null) {
            weiboLoginManager.onActivityResult(requestCode, resultCode, data);
        }
        if (wechatLoginManager != null) {
            wechatLoginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void login(String phone, String password) {
        this.view.showTip(R.string.account_login_tip);
        this.password = password;
        this.phone = phone;
        loginAccount(phone, password);
    }

    private void loginAccount(String phone, String password) {
        AccountLogic.login(phone, password);
    }


    @Override
    public void onShow() {
        // The isRegistered check lets onShow run on every resume without registering twice.
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onThirdLoginError() {
        LogUtils.e("LoginPresenter onError() called with: ");
        this.thirdLoginInfo = null;
        this.view.hideLoading();
    }

    @Override
    public void onThirdLoginCancel() {
        LogUtils.e("LoginPresenter onCancel() called with: ");
        this.thirdLoginInfo = null;
        this.view.hideLoading();
    }

    @Override
    public void onComplete(ThirdLoginInfo info) {
        LogUtils.e("LoginPresenter onComplete() called with: info = [" + info + "]");
        // A null info is dropped without touching the view.
        if (info == null) {
            return;
        }
        this.view.showTip(R.string.account_login_tip);
        // Without a unique id the backend call is skipped, and the ck_login_wechat_failure message
        // is shown whichever provider was used.
        if (TextUtils.isEmpty(info.getUserUniqueId())) {
            this.view.showError(App.getCurrentContext().getString(R.string.ck_login_wechat_failure));
            this.view.hideLoading();
        } else {
            this.thirdLoginInfo = info;
            AccountLogic.thirdLogin(info.getAccountType(), info.getUserUniqueId(), info.getNickName(), info.getHeadIconUrl(), info.getToken());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResp(UserLoginResp resp) {
        LogUtils.e("LoginPresenter onLoginResp() called with: resp = [" + resp + "]");

        // A result code of -1 reports the message and returns before getResult is read.
        if (-1 == resp.getResultCode()) {
            this.view.showError(resp.getMsg());
            this.view.hideLoading();
            return;
        }
        // Result 0 is success. The user is completed with the stored password, the stored phone
        // and an account type from Constants, then saved with the phone as last phone. The account
        // is marked logged in, and the UserInfo is posted on EventBus for other subscribers.
        if (resp.getResult().intValue() == 0) {
            UserInfo userInfo = resp.getUserInfo();
            if (userInfo != null) {
                userInfo.setPassword(password);
                userInfo.setAccountType(Constants.zeroByteB);
                userInfo.setPhone(phone);
            }
            AccountManager.getInstance().saveUserInfo(userInfo);
            AccountManager.getInstance().saveLastPhone(phone);
            AccountManager.getInstance().setLoggedIn(true);
            this.view.onLoginSuccess(userInfo);
            EventBus.getDefault().post(userInfo);
        } else {
            this.view.showError(resp.getMsg());
        }
        this.view.hideLoading();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginResp(ThirdLoginResp resp) {
        LogUtils.e("LoginPresenter onThirdLoginResp() called with: resp = [" + resp + "]");

        if (-1 == resp.getResultCode()) {
            this.view.showError(resp.getMsg());
            this.view.hideLoading();
            return;
        }
        if (resp.getResult().intValue() == 0) {

            UserInfo userInfo = resp.getUserInfo();
            // Provider type, unique id and token come from the stored thirdLoginInfo; if it was
            // cleared, the user is saved as returned.
            if (null != userInfo && thirdLoginInfo != null) {
                userInfo.setAccountType(thirdLoginInfo.getAccountType());
                userInfo.setUserUniqueId(thirdLoginInfo.getUserUniqueId());
                userInfo.setToken(thirdLoginInfo.getToken());
            }
            AccountManager.getInstance().setLoggedIn(true);
            AccountManager.getInstance().saveUserInfo(userInfo);
            EventBus.getDefault().post(userInfo);

            // An isRgister value of 1 also opens the recommend screen before success is reported.
            if (resp.getIsRgister() != null && resp.getIsRgister() == 1) {
                ActivityUtil.startRecommendActivity(this.activity);
            }

            this.view.onLoginSuccess(userInfo);
        } else {
            this.view.showError(resp.getMsg());
        }
        this.view.hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveReponse(ThirdResponseEvent event) {
        // Lets activity results posted on EventBus reach the third-party managers the same way
        // handleActivityResult does.
        this.handleActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
    }
}
