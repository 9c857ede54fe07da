package com.fenberix.changke.network.http.room;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：查询主播本场收入: balance of currencyType (2 = 积分).
 */
public class QueryRoomAnchorCurrencyResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    private Integer currencyType;

    private Long balance;

    public Long getResult() {
        return result;
    }

    public Integer getCurrencyType() {
        return currencyType;
    }

    public Long getBalance() {
        return balance;
    }
}
