package com.fenberix.changke.ui.person.setting.fragment;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.phone.CheckAuthCodeResp;
import com.fenberix.changke.uimodel.AuthMyCodeEvent;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * Answer of /phone/checkAuthCode: with the code right the new-password step opens and gets the
 * phone and code (AuthMyCodeEvent, once that step listens); otherwise the refusal is shown.
 */
class CheckAuthCodeCallback extends Base64Callback<CheckAuthCodeResp> {
    private final GainSecurityCodeFragment fragment;

    CheckAuthCodeCallback(GainSecurityCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.resetPwdActivity.hideProgress();
        fragment.showToast(fragment.getString(R.string.network_request_error));
    }

    @Override
    public void onResponse(CheckAuthCodeResp resp) {
        fragment.resetPwdActivity.hideProgress();
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            fragment.resetPwdActivity.showStep(1);
            fragment.resetPwdActivity.getSupportFragmentManager().executePendingTransactions();
            EventBus.getDefault().post(new AuthMyCodeEvent(fragment.phone, fragment.authCode));
        } else {
            fragment.showToast(ResultCode.messageOf(resp.getResult()));
        }
    }
}
