package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.user.model.QueryUserInfo;

/**
 * 功能：用户登录
 * 
 */
public class UserLoginResp {

	/** 返回码
	 */
	private Long result = ResultCode.DEFAULT;

	/** 返回结果信息描述 */
	private String msg;

	/** 用户唯一标识 */
	private String token;

	/** Yunva号，返回登录用户的Yunva号 */
	private Long fenberixId;

	/** 用户信息对象 */
	private QueryUserInfo userInfo;

	/**
	 * fenberixId is printed before token. userInfo prints through its own toString, or as null when
	 * it is absent.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("UserLoginResp:{");
		out.append("result:").append(result);
		out.append("|msg:").append(msg);
		out.append("|fenberixId:").append(fenberixId);
		out.append("|token:").append(token);
		out.append("|userInfo:").append(userInfo);
		out.append("}");
		return out.toString();
	}

	/**
	 * Defaults to ResultCode.DEFAULT, so an unset result still reads as that code.
	 */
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

	/**
	 * token and fenberixId are the login values returned by this response.
	 */
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Long getFenberixId() {
		return fenberixId;
	}

	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}

	public QueryUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(QueryUserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
