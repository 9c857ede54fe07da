package com.fenberix.changke.network.http.currency.model;

/**
 * 提现明细 (state "0" pending, "1" paid; createTime in epoch milliseconds)
 */
public class QueryExtractDetail {

    private String transactionId;

    private Long money;

    private String currencyType;

    private Integer amount;

    private String state;

    private Long createTime;

    public String getTransactionId() {
        return transactionId;
    }

    public Long getMoney() {
        return money;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getState() {
        return state;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
