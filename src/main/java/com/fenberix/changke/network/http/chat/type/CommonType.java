/*
 * Holds the string codes for yes ("1") and no ("0") flags and checks that a value is one of them.
 */
package com.fenberix.changke.network.http.chat.type;

import com.fenberix.changke.utils.StringUtil;

/***
 * 通用类型
 * 
 */
public class CommonType {

	public static final String YES = "1";
	public static final String NO = "0";

	public static boolean legal(String type) {
		return StringUtil.isEqual(NO, type) || StringUtil.isEqual(YES, type);
	}

}
