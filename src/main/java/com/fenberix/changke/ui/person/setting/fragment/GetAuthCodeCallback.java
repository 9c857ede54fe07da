package com.fenberix.changke.ui.person.setting.fragment;

import com.fenberix.changke.R;
import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.Base64Callback;
import com.fenberix.changke.network.http.HttpErrorResp;

import okhttp3.Call;

/**
 * Answer of /phone/getAuthCode (type "2"): "sent", or the refusal, after which the code button is
 * free again at once.
 */
class GetAuthCodeCallback extends Base64Callback<HttpErrorResp> {
    private final GainSecurityCodeFragment fragment;

    GetAuthCodeCallback(GainSecurityCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.showToast(fragment.getString(R.string.network_request_error));
        stopCountDown();
    }

    @Override
    public void onResponse(HttpErrorResp resp) {
        if (ResultCode.SUCCESS.equals(resp.getResult())) {
            fragment.showToast(fragment.getString(R.string.setting_had_send));
        } else {
            fragment.showToast(ResultCode.messageOf(resp.getResult()));
            stopCountDown();
        }
    }

    private void stopCountDown() {
        fragment.countDown.cancel();
        fragment.countDown.onFinish();
    }
}
