package com.fenberix.changke.network.http.room;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：直播心跳结果
 */
public class CheckRoomHeartResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;
}
