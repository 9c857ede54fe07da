/*
 * Records a user's binding state for phone, QQ, WeChat and Weibo, together with the phone number
 * itself. Each state is a free string, and all five fields start null until set.
 */
package com.fenberix.changke.network.http.user.model;

/**
 * 功能：用户绑定信息
 */
public class QueryUserBindInfo {

	/**
	 * 手机绑定状态
	 */
	private String phoneBindState;

	/**
	 * 手机号码
	 */
	private String phone;

	/**
	 * QQ绑定状态
	 */
	private String qqBindState;

	/**
	 * 微信绑定状态
	 */
	private String wxBindState;

	/**
	 * 微博绑定状态
	 */
	private String wbBindState;

	@Override
	public String toString() {
		// Unlike the other classes here, the output opens with a bare brace and no class name. It
		// includes the full phone number.
		StringBuilder out = new StringBuilder("{");
		out.append("phoneBindState:").append(phoneBindState);
		out.append("|phone:").append(phone);
		out.append("|qqBindState:").append(qqBindState);
		out.append("|wxBindState:").append(wxBindState);
		out.append("|wbBindState:").append(wbBindState);
		out.append("}");
		return out.toString();
	}

	public String getPhoneBindState() {
		return phoneBindState;
	}

	public void setPhoneBindState(String phoneBindState) {
		this.phoneBindState = phoneBindState;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * The number is kept as a string, so leading zeros or a plus sign are kept as given.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQqBindState() {
		return qqBindState;
	}

	/**
	 * Every bind state is set on its own; nothing ties one state to another or to phone.
	 */
	public void setQqBindState(String qqBindState) {
		this.qqBindState = qqBindState;
	}

	public String getWxBindState() {
		return wxBindState;
	}

	public void setWxBindState(String wxBindState) {
		this.wxBindState = wxBindState;
	}

	public String getWbBindState() {
		return wbBindState;
	}

	public void setWbBindState(String wbBindState) {
		this.wbBindState = wbBindState;
	}

}
