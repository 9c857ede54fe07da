package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：开播/下播 (type Type.START / Type.STOP)
 */
public class SetRoomStateReq extends HttpBaseReq {

    /** Values of type. */
    public static class Type {
        /** 开播 */
        public static final Integer START = 1;
        /** 下播 */
        public static final Integer STOP = 2;
    }

    private Long roomId;

    private Integer type;

    private String transactionId;

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
