package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：发送房间弹幕 (paid)
 */
public class AddRoomBarrageReq extends HttpBaseReq {

    private Long roomId;

    private String content;

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
