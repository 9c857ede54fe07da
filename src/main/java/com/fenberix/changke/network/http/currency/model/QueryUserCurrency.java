package com.fenberix.changke.network.http.currency.model;

/**
 * 用户余额: currencyType "1" 唱币, "2" 积分.
 */
public class QueryUserCurrency {

    private String currencyType;

    private Long balance;

    public String getCurrencyType() {
        return currencyType;
    }

    public Long getBalance() {
        return balance;
    }
}
