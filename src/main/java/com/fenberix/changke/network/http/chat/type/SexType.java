/*
 * Defines the string codes for female ("1") and male ("2") and checks that a value is one of them.
 */
package com.fenberix.changke.network.http.chat.type;

import com.fenberix.changke.utils.StringUtil;

/***
 * 性别类型
 * 
 */
public class SexType {

	public static final String FEMALE = "1";
	public static final String MALE = "2";

	public static boolean legal(String type) {
		return StringUtil.isEqual(FEMALE, type) || StringUtil.isEqual(MALE, type);
	}

}
