package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryUserCurrencysResp;

/** The 唱币 balance of MyAccountActivity, which pay points buy. */
class CurrencyCallback extends RequestWrapper<QueryUserCurrencysResp> {
    private final MyAccountActivity activity;

    CurrencyCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryUserCurrencysResp resp) {
        activity.currencies.clear();
        if (resp.getQueryUserCurrencys() != null) {
            activity.currencies.addAll(resp.getQueryUserCurrencys());
        }
        activity.tvCdNumber.setText(String.valueOf(Balances.of(activity.currencies, "1")));
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
