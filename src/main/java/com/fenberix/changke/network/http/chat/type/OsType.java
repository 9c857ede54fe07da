/*
 * Defines the string codes for the client operating system, with ALL as "0", and checks a value
 * against these three codes.
 */
package com.fenberix.changke.network.http.chat.type;

import com.fenberix.changke.utils.StringUtil;

/***
 * 操作系统类型
 * 
 */
public class OsType {

	public static final String ANDROID = "1";
	public static final String IOS = "2";
	public static final String ALL = "0";

	public static boolean legal(String type) {
		return StringUtil.isEqual(ANDROID, type) || StringUtil.isEqual(IOS, type) || StringUtil.isEqual(ALL, type);
	}

}
