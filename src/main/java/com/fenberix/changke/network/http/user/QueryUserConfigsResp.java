package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.user.model.QueryUserConfigInfo;

import java.util.List;

/**
 * User config response. result and configs are null until set; toString prints the list's own
 * text.
 */
public class QueryUserConfigsResp {

	private Long result;// 返回码

	private String msg;// 返回消息

	private List<QueryUserConfigInfo> configs;// 用户配置集合
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("QueryUserConfigsResp:{");
		sb.append("result:").append(result);
		sb.append("|msg:").append(msg);
		sb.append("|configs:").append(configs);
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
	 * @return the configs
	 */
	public List<QueryUserConfigInfo> getConfigs() {
		return configs;
	}

	/**
	 * @param configs
	 *            the configs to set
	 */
	public void setConfigs(List<QueryUserConfigInfo> configs) {
		this.configs = configs;
	}
	

}
