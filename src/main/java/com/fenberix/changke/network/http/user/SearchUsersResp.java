/*
 * Holds the reply to a user search, with the same four fields as QueryUsersResp: a result code, a
 * message, the matching QueryUserInfo entries and a total record count. Every field starts null
 * until set.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.user.model.QueryUserInfo;

import java.util.List;

/**
 * 功能：搜索用户
 * 
 */
public class SearchUsersResp {

	/** 返回码 */
	private Long result;

	/** 返回结果信息描述 */
	private String msg;

	/** 用户信息 */
	private List<QueryUserInfo> queryUserInfos;

	/** 总记录数 */
	private Integer count;

	/**
	 * All four fields are printed, count last. The list shows each entry through QueryUserInfo's
	 * toString, or null when no list was set.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("SearchUsersResp:{");
		out.append("result:").append(result);
		out.append("|msg:").append(msg);
		out.append("|queryUserInfos:").append(queryUserInfos);
		out.append("|count:").append(count);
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
