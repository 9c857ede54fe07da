package com.fenberix.changke.network.http.trade.model;

/**
 * 兑换明细
 */
public class ExchangeDetail {

    private String transactionId;

    private String currencyType;

    private String toCurrencyType;

    private Integer amount;

    private Integer toAmount;

    private Long createTime;
}
