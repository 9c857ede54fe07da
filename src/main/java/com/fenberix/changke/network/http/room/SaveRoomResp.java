package com.fenberix.changke.network.http.room;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：创建房间结果
 */
public class SaveRoomResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    private Long roomId;

    private String transactionId;

    public Long getResult() {
        return result;
    }

    public Long getRoomId() {
        return roomId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
