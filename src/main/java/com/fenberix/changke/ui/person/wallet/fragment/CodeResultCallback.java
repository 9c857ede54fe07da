package com.fenberix.changke.ui.person.wallet.fragment;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.HttpErrorResp;
import com.fenberix.changke.network.http.RequestWrapper;

/** The answer to the bind code request (/phone/getAuthCode, type "3"). */
class CodeResultCallback extends RequestWrapper<HttpErrorResp> {
    private final BindWXPhoneFragment fragment;

    CodeResultCallback(BindWXPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpErrorResp resp) {
        fragment.showToast(fragment.getString(R.string.setting_had_send));
    }
}
