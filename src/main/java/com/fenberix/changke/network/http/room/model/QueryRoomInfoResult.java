package com.fenberix.changke.network.http.room.model;

import com.fenberix.changke.network.http.room.model.QueryRoomResult;
import java.util.List;

/**
 * 房间列表 (the rooms key of a /room/queryRooms reply).
 */
public class QueryRoomInfoResult {

    private List<QueryRoomResult> rooms;

    public List<QueryRoomResult> getRooms() {
        return rooms;
    }
}
