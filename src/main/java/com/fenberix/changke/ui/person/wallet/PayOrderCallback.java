package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.user.IAppPayOrderResp;

/**
 * The order the server made for a payment (/auth/pay/iAppPayOrder): its iAppPay transaction id
 * goes to IAppPay, whose answer reaches MyAccountActivity's PayResultCallback.
 */
public class PayOrderCallback extends RequestWrapper<IAppPayOrderResp> {
    private final MyAccountActivity activity;

    public PayOrderCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(IAppPayOrderResp resp) {
        activity.pay(resp.getiAppPaytransactionId());
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
