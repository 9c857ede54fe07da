/*
 * Request carrying a room id and a transactionId for a room heartbeat check, on top of the common
 * HttpBaseReq fields; both start null and the setters store values unchecked.
 */
package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 检查房间心跳
 */
public class CheckRoomHeartReq extends HttpBaseReq{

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
        // Only roomId and transactionId appear; inherited fields such as token are left out.
        final StringBuilder sb = new StringBuilder("CheckRoomHeartReq{");
        sb.append("roomId=").append(roomId);
        sb.append(", transactionId='").append(transactionId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
