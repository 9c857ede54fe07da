package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryUserCurrencysResp;

/** The 积分 balance that ExchangeActivity checks each exchange amount against. */
class ExchangeCurrencyCallback extends RequestWrapper<QueryUserCurrencysResp> {
    private final ExchangeActivity activity;

    ExchangeCurrencyCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryUserCurrencysResp resp) {
        activity.userCurrencies.clear();
        if (resp.getQueryUserCurrencys() != null) {
            activity.userCurrencies.addAll(resp.getQueryUserCurrencys());
        }
        activity.balance = Balances.of(activity.userCurrencies, "2");
        activity.tvCdNumber.setText(String.valueOf(activity.balance));
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
