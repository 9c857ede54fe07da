package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：录制直播间MV
 */
public class RecordMVReq extends HttpBaseReq {

    private String mount;

    private Long roomId;

    private String type;

    public void setMount(String mount) {
        this.mount = mount;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
