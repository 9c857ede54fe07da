package com.fenberix.changke.network.http.chat.type;

import com.fenberix.changke.util.StringUtils;

/***
 * 网络类型
 * 
 */
public class NetworkType {

	/**
	 * The codes are not in name order: TWO_G is "3" and THREE_G is "4".
	 */
	public static final String WIFI = "1";
	public static final String ONE_G = "2";
	public static final String THREE_G = "4";
	public static final String TWO_G = "3";

	/**
	 * Legal values are "1" to "4".
	 */
	public static boolean legal(String type) {
		return StringUtils.isEqual(WIFI, type) || StringUtils.isEqual(ONE_G, type) ||
			StringUtils.isEqual(TWO_G, type) ||	StringUtils.isEqual(THREE_G, type);
	}

}
