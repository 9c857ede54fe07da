package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryUserCurrencysResp;

/** The balances of MyIncomeActivity: 积分 (what can be exchanged or withdrawn) and 唱币. */
class IncomeCurrencyCallback extends RequestWrapper<QueryUserCurrencysResp> {
    private final MyIncomeActivity activity;

    IncomeCurrencyCallback(MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryUserCurrencysResp resp) {
        activity.currencies.clear();
        if (resp.getQueryUserCurrencys() != null) {
            activity.currencies.addAll(resp.getQueryUserCurrencys());
        }
        String points = String.valueOf(Balances.of(activity.currencies, "2"));
        activity.tvCdCount.setText(points);
        activity.tvCashNumber.setText(points);
        activity.tvCbNumber.setText(String.valueOf(Balances.of(activity.currencies, "1")));
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
