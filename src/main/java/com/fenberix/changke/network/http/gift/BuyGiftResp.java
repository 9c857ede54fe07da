package com.fenberix.changke.network.http.gift;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：购买礼物结果 (NO_MONEY when the balance is short)
 */
public class BuyGiftResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    public Long getResult() {
        return result;
    }
}
