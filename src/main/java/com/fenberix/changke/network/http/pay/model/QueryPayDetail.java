package com.fenberix.changke.network.http.pay.model;

/**
 * 充值明细 (createTime in epoch milliseconds)
 */
public class QueryPayDetail {

    private String transactionId;

    private Long payMoney;

    private Integer amount;

    private String currencyType;

    private String state;

    private Long createTime;

    public String getTransactionId() {
        return transactionId;
    }

    public Long getPayMoney() {
        return payMoney;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getState() {
        return state;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
