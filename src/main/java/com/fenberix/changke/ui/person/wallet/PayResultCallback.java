package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.R;
import com.fenberix.changke.ui.dialog.PayStatusDialog;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;

/**
 * The outcome of a pay-point purchase: shown in a PayStatusDialog; after a payment the balance is
 * loaded again.
 */
class PayResultCallback implements IPayResultCallback {
    private final MyAccountActivity activity;

    PayResultCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(int resultCode, String signvalue, String resultInfo) {
        int message;
        switch (resultCode) {
            case IAppPay.PAY_SUCCESS:
                message = R.string.pay_result_success;
                activity.loadCurrencies();
                break;
            case IAppPay.PAY_ING:
                message = R.string.pay_result_ing;
                break;
            case IAppPay.PAY_CANCEL:
                message = R.string.pay_result_cancel;
                break;
            default:
                message = R.string.pay_result_error;
                break;
        }
        activity.payStatusDialog = new PayStatusDialog(activity, R.style.dialog3, activity.getString(message));
        activity.payStatusDialog.setStatusListener(activity);
        activity.payStatusDialog.show();
    }
}
