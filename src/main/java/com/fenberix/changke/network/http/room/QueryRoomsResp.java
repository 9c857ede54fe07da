/*
 * Response for a room list query: a result code, a message, the list of QueryRoomInfo entries and
 * a separate count, all null until set.
 */
package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.room.model.QueryRoomInfo;

import java.util.List;

/**
 * 请求房间列表
 */
public class QueryRoomsResp {
    private Long result;
    private String msg;
    private List<QueryRoomInfo> queryRoomInfos;
    /**
     * count is its own field, set only through setCount; nothing here ties it to the size of
     * queryRoomInfos, so the two can differ.
     */
    private Integer count;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QueryRoomsResp:{");
        builder.append("result:").append(result);
        builder.append("|msg:").append(msg);
        // The list prints through List.toString as "[...]" holding each entry's toString, or as
        // "null" when unset.
        builder.append("|queryRoomInfos:").append(queryRoomInfos);
        builder.append("|count:").append(count);
        builder.append("}");
        return builder.toString();
    }

    public Long getResult() {
        return result;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<QueryRoomInfo> getQueryRoomInfos() {
        return queryRoomInfos;
    }

    public void setQueryRoomInfos(List<QueryRoomInfo> queryRoomInfos) {
        this.queryRoomInfos = queryRoomInfos;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
