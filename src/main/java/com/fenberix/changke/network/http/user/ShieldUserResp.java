/*
 * Holds the reply to a shield request: a result code, a message and a string saying whether the
 * target is now shielded.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.common.ResultCode;

/**
 * 功能：屏蔽用户
 */
public class ShieldUserResp {

	/** 返回码	 */
	private Long result = ResultCode.DEFAULT;

	/** 返回结果信息描述 */
	private String msg;

	/** 是否屏蔽 */
	private String shield;

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("ShieldUserResp:{");
		out.append("result:").append(result);
		out.append("|msg:").append(msg);
		out.append("|shield:").append(shield);
		out.append("}");
		return out.toString();
	}

	public Long getResult() {
		return result;
	}

	/**
	 * A null argument replaces the DEFAULT start value, and toString then prints null.
	 */
	public void setResult(Long result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getShield() {
		return shield;
	}

	public void setShield(String shield) {
		this.shield = shield;
	}

}
