/*
 * Holds the reply to a user list query: a result code, a message, the list of QueryUserInfo
 * entries and a total count. No field has an initializer, so each starts null until its setter is
 * called, result included.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.user.model.QueryUserInfo;

import java.util.List;

/**
 * 功能：获取相应用户信息列表
 * 
 */
public class QueryUsersResp {

	/** 返回码 */
	private Long result;

	/** 返回结果信息描述 */
	private String msg;

	/** 用户信息集合 */
	private List<QueryUserInfo> queryUserInfos;

	/** 总数 */
	private Integer count;

	/**
	 * Only result, msg and queryUserInfos are printed, so count does not show here. Each entry in
	 * the list appears through QueryUserInfo's own toString.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("QueryUsersResp:{");
		out.append("result:").append(result);
		out.append("|msg:").append(msg);
		out.append("|queryUserInfos:").append(queryUserInfos);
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

	public List<QueryUserInfo> getQueryUserInfos() {
		return queryUserInfos;
	}

	public void setQueryUserInfos(List<QueryUserInfo> queryUserInfos) {
		this.queryUserInfos = queryUserInfos;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
