package com.fenberix.changke.ui.person.wallet.fragment;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.HttpErrorResp;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.ui.dialog.ConfirmNewPwdDialog;

/** The answer to binding (/auth/user/bindWXAccount): once bound, a dialog leads on to withdrawal. */
class BindResultCallback extends RequestWrapper<HttpErrorResp> {
    private final BindWXPhoneFragment fragment;

    BindResultCallback(BindWXPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpErrorResp resp) {
        ConfirmNewPwdDialog dialog = new ConfirmNewPwdDialog(fragment.activity, R.style.dialog3,
                fragment.getString(R.string.wallet_bind_success), fragment.getString(R.string.wallet_to_cash));
        dialog.setConfirmListener(fragment);
        dialog.show();
    }

    @Override
    public void onFinishAfter() {
        fragment.activity.dialog.dismiss();
    }
}
