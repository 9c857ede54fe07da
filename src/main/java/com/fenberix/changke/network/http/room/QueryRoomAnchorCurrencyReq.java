package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 获取房间主播禅币数
 */
public class QueryRoomAnchorCurrencyReq extends HttpBaseReq {
    // 房间ID
    private Long roomId;
    // 心跳标志
    private String transactionId;

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // Prints roomId and transactionId only, without inherited fields such as fenberixId or token.
        // A null transactionId shows as 'null' inside the quotes.
        final StringBuilder sb = new StringBuilder("QueryRoomAnchorCurrencyReq{");
        sb.append("roomId=").append(roomId);
        sb.append(", transactionId='").append(transactionId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
