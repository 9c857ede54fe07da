/*
 * Presenter for the SMS-code screen: the constructor passes itself to the view through accept,
 * sendSmsCode notifies the view and asks the server for a code, and the reply comes back as an
 * EventBus event on the main thread while subscribed between onShow and onHide. A successful reply
 * sends the view on to the next step, a failure shows the message, and loading is hidden in every
 * case.
 */
package com.fenberix.changke.ui.account.register;

import com.fenberix.changke.logic.AccountLogic;
import com.fenberix.changke.net.protocol.account.SmsCodeResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmsPresenter implements SmsContract.SmsContractPresenter {
    private final SmsContract.SmsContractView view;

    public SmsPresenter(SmsContract.SmsContractView view) {

        this.view = view;
        this.view.accept(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationCodeResp(SmsCodeResp resp) {
        com.apkfuns.logutils.LogUtils.e("SmsRegisterOrRetrievePresenter onVerificationCodeResp() called with: resp = [" + resp + "]");
        //发送验证码之后的返回的结果
        if (-1 == resp.getResultCode()) {
            view.showError(resp.getMsg());
            view.hideLoading();

        } else {
            if (resp.getResult() == 0) {
                // The next screen is opened before the success message is shown.
                view.navigateToBaseInfo();
                view.showSuccess(resp.getMsg());
            } else {
                view.showError(resp.getMsg());
            }
            view.hideLoading();
        }
    }

    @Override
    public void onShow() {
        // Guarded so repeated onShow calls do not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void sendSmsCode(String number, byte type, String countryCode, boolean forResetPassword, String tokenId) {
        view.onCodeSent(null);
        AccountLogic.requestValidateCode(number, type, countryCode, tokenId);

    }

    @Override
    public void onHide() {
        EventBus.getDefault().unregister(this);

    }
}
