package com.fenberix.changke.network.http.room;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：房间点赞结果
 */
public class AddRoomPraiseResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;
}
