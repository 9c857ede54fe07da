package com.fenberix.changke.network.http.room;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：保存房间歌曲结果
 */
public class SaveRoomSongResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    public Long getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
