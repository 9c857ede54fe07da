/*
 * Carries one per-user configuration setting as a key and value pair of strings, on top of the
 * fenberixId and token taken from HttpBaseReq.
 */
package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：设置用户独立配置属性
 */
public class SetUserConfigReq extends HttpBaseReq {

	/** 属性类型 */
	private String configKey;

	/** 属性值 */
	private String configValue;

	/**
	 * Key and value are printed as given, with no quoting, so a value that contains a pipe or a
	 * brace cannot be told apart from the separators.
	 */
	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("SetUserConfigReq:{");
		out.append("fenberixId:").append(fenberixId);
		out.append("|token:").append(token);
		out.append("|configKey:").append(configKey);
		out.append("|configValue:").append(configValue);
		out.append("}");
		return out.toString();
	}

	public String getConfigKey() {
		return configKey;
	}

	public void setConfigKey(String configKey) {
		this.configKey = configKey;
	}

	public String getConfigValue() {
		return configValue;
	}

	public void setConfigValue(String configValue) {
		this.configValue = configValue;
	}

}
