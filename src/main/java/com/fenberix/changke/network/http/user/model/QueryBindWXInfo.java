/*
 * Pairs a user's fenberixId with a WeChat account string. It declares no toString of its own, so
 * printing it gives Object's default form.
 */
package com.fenberix.changke.network.http.user.model;

/**
 * 功能：用户绑定信息
 */
public class QueryBindWXInfo {

	/** 用户 */
	private Long fenberixId;

	/** 微信账号 */
	private String wxAccount;

	public Long getFenberixId() {
		return fenberixId;
	}

	public void setFenberixId(Long fenberixId) {
		this.fenberixId = fenberixId;
	}

	public String getWxAccount() {
		return wxAccount;
	}

	public void setWxAccount(String wxAccount) {
		this.wxAccount = wxAccount;
	}

}
