/*
 * Holds the reply to a change in the current user's follow state: a result code, a message and the
 * resulting state as a string.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：操作当前用户关注状态
 */
public class UserFocusResp {

	/** 返回码	 */
	private Long result = ResultCode.DEFAULT;

	/** 返回结果信息描述 */
	private String msg;

	/** 当前用户关注状态 */
	private String focus;

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("UserFocusResp:{");
		out.append("result:").append(result);
		out.append("|msg:").append(msg);
		out.append("|focus:").append(focus);
		out.append("}");
		return out.toString();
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

	public String getFocus() {
		return focus;
	}

	/**
	 * The state is kept as a free string; this class checks no allowed set of values for it.
	 */
	public void setFocus(String focus) {
		this.focus = focus;
	}

}
