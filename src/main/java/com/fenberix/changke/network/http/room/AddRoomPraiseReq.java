package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：房间点赞
 */
public class AddRoomPraiseReq extends HttpBaseReq {

    private Long roomId;

    private String transactionId;

    private Integer praiseCount;

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }
}
