package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.HttpErrorResp;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;

import de.greenrobot.event.EventBus;

/**
 * The answer to a withdrawal request: the balance is loaded again here, and a QueryUserCurrency
 * event tells MyIncomeActivity to do the same.
 */
class CashApplyExtractCallback extends RequestWrapper<HttpErrorResp> {
    private final CashActivity activity;

    CashApplyExtractCallback(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpErrorResp resp) {
        activity.showToast(R.string.wallet_cash_applied);
        activity.loadUserCurrency();
        EventBus.getDefault().post(new QueryUserCurrency());
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
