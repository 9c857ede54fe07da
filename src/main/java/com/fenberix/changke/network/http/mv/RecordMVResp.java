package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：录制直播间MV结果: the recorded file's address.
 */
public class RecordMVResp {

    private Long result = ResultCode.DEFAULT;

    private String msg;

    private String mp4Url;

    public Long getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getMp4Url() {
        return mp4Url;
    }
}
