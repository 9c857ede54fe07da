package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 查询房间信息
 */
public class QueryRoomDetailReq extends HttpBaseReq {
    //房间id
    private Long roomId;

    @Override
    public String toString() {
        // fenberixId and token from the base request come ahead of roomId. A missing roomId prints as
        // null.
        StringBuilder builder = new StringBuilder("QueryRoomDetailReq:{");
        builder.append("fenberixId:").append(fenberixId);
        builder.append("|token:").append(token);
        builder.append("|roomId:").append(roomId);
        builder.append("}");
        return builder.toString();
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }
}
