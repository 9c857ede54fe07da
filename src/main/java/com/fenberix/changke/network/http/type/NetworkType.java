/*
 * Defines four network codes, "1" to "4", and a legal check over them.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	网络类型
 */
public class NetworkType {
	/*
 wifi
 */
	public static final String WIFI = "1";
	public static final String ONE_G = "2";
	public static final String TWO_G = "3";
	public static final String THREE_G = "4";

	/**
	 * A value passes when StringUtil.equals matches any of the four codes, so "0" or "5" fails.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(WIFI, type)) {
			return true;
		}
		if (StringUtil.equals(ONE_G, type)) {
			return true;
		}
		if (StringUtil.equals(TWO_G, type)) {
			return true;
		}
		if (StringUtil.equals(THREE_G, type)) {
			return true;
		}
		return false;
	}
}
