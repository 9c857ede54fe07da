package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.user.model.QueryUserBindInfo;

/**
 * Account binding response. result has no default and is null until set.
 */
public class QueryUserBindInfoResp {

	private Long result;// 返回结果
	
	private String msg;// 返回描述

	private QueryUserBindInfo userBindInfo;//帐户绑定的信息
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("QueryUserBindInfoResp:{");
		sb.append("result:").append(result);
		sb.append("|msg:").append(msg);
		sb.append("|userBindInfo:").append(userBindInfo);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * @return the result
	 */
	public Long getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(Long result) {
		this.result = result;
	}

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * @param msg
	 *            the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the userBindInfo
	 */
	public QueryUserBindInfo getUserBindInfo() {
		return userBindInfo;
	}

	/**
	 * @param userBindInfo the userBindInfo to set
	 */
	public void setUserBindInfo(QueryUserBindInfo userBindInfo) {
		this.userBindInfo = userBindInfo;
	}
}
