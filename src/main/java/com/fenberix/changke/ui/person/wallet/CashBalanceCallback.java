package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryUserCurrencysResp;

/** The 积分 balance of CashActivity, shown in the list header and checked by each extract point. */
class CashBalanceCallback extends RequestWrapper<QueryUserCurrencysResp> {
    private final CashActivity activity;

    CashBalanceCallback(CashActivity activity) {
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
}
