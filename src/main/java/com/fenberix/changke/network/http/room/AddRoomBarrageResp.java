package com.fenberix.changke.network.http.room;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：发送房间弹幕结果 (NO_MONEY when the balance is short)
 */
public class AddRoomBarrageResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    public Long getResult() {
        return result;
    }
}
