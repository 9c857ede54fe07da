package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;

import java.util.List;

/** The balance of one currency ("1" 唱币, "2" 积分) in a /auth/currency/queryUserCurrencys answer; 0 when absent. */
class Balances {

    static long of(List<QueryUserCurrency> currencies, String currencyType) {
        for (QueryUserCurrency currency : currencies) {
            if (currencyType.equals(currency.getCurrencyType()) && currency.getBalance() != null) {
                return currency.getBalance();
            }
        }
        return 0;
    }
}
