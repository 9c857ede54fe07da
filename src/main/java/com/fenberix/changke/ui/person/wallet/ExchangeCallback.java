package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.ExchangeCurrencyResp;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;

import de.greenrobot.event.EventBus;

/**
 * The answer to an exchange: the new balances are shown, and a QueryUserCurrency event tells
 * MyIncomeActivity to load its balances again.
 */
class ExchangeCallback extends RequestWrapper<ExchangeCurrencyResp> {
    private final ExchangeActivity activity;

    ExchangeCallback(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExchangeCurrencyResp resp) {
        activity.showToast(R.string.wallet_exchange_success);
        if (resp.getQueryUserCurrencys() != null) {
            activity.userCurrencies.clear();
            activity.userCurrencies.addAll(resp.getQueryUserCurrencys());
            activity.balance = Balances.of(activity.userCurrencies, "2");
            activity.tvCdNumber.setText(String.valueOf(activity.balance));
        }
        EventBus.getDefault().post(new QueryUserCurrency());
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
