/*
 * Response for a room detail query: a numeric result code, a message and one nested QueryRoomInfo,
 * all null until set.
 */
package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.room.model.QueryRoomInfo;

/**
 * 查询房间信息
 */
public class QueryRoomDetailResp {
    //结果码
    private Long result;
    //结果信息
    private String msg;
    //房间信息
    private QueryRoomInfo queryRoomInfo;

    /**
     * queryRoomInfo is written through its own toString, so the nested object's format shows
     * inline, and a null one prints as "null". For example, result 0 with no room gives
     * "QueryRoomDetailResp:{result:0|msg:null|queryRoomInfo:null}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QueryRoomDetailResp:{");
        builder.append("result:").append(result);
        builder.append("|msg:").append(msg);
        builder.append("|queryRoomInfo:").append(queryRoomInfo);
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

    public QueryRoomInfo getQueryRoomInfo() {
        return queryRoomInfo;
    }

    public void setQueryRoomInfo(QueryRoomInfo queryRoomInfo) {
        this.queryRoomInfo = queryRoomInfo;
    }
}
