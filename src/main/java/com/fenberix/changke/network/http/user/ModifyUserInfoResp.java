package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：修改用户资料结果
 */
public class ModifyUserInfoResp {

    /** 返回码 */
    private Long result = ResultCode.DEFAULT;

    /** 返回结果信息描述 */
    private String msg;

    public Long getResult() {
        return result;
    }
}
