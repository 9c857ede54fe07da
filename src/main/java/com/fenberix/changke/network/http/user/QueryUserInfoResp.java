package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.user.model.QueryUserInfo;

/**
 * Profile response. result and userInfo have no default and are null until set.
 */
public class QueryUserInfoResp {
	
	private Long result;//返回结果
	
	private String msg;//返回描述

	private QueryUserInfo userInfo;//用户信息
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("QueryUserInfoResp:{");
        sb.append("result:").append(result);
        sb.append("|msg:").append(msg);		
        sb.append("|userInfo:").append(userInfo);		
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
	 * @param result the result to set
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
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * @return the userInfo
	 */
	public QueryUserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * @param userInfo the userInfo to set
	 */
	public void setUserInfo(QueryUserInfo userInfo) {
		this.userInfo = userInfo;
	}
	
}
