/*
 * Defines the string codes for the client's network connection type and checks a value against all
 * four.
 */
package com.fenberix.changke.network.http.chat.type;

import com.fenberix.changke.utils.StringUtil;

/***
 * 网络类型
 * 
 */
public class NetworkType {

	public static final String WIFI = "1";
	public static final String ONE_G = "2";
	/**
	 * THREE_G is "4" and TWO_G is "3", so the codes do not follow generation order.
	 */
	public static final String THREE_G = "4";
	public static final String TWO_G = "3";

	public static boolean legal(String type) {
		return StringUtil.isEqual(WIFI, type) || StringUtil.isEqual(ONE_G, type) ||
			StringUtil.isEqual(TWO_G, type) ||	StringUtil.isEqual(THREE_G, type);
	}

}
