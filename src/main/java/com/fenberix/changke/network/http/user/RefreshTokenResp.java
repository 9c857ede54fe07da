package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：刷新token
 */
public class RefreshTokenResp {

	/** 返回码 */
	private Long result = ResultCode.DEFAULT;

	/** 返回结果信息描述 */
	private String msg;

	/** 新的token */
	private String token;

	public Long getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}

	public String getToken() {
		return token;
	}
}
