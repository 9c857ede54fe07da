/*
 * Codes female as "1" and male as "2"; legal accepts only those two, so "0" or any other string
 * fails.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	性别
 */
public class SexType {
	/*
 女
 */
	public static final String FEMALE = "1";
	/*
 男
 */
	public static final String MALE = "2";

	public static boolean legal(String type) {
		if (StringUtil.equals(FEMALE, type)) {
			return true;
		}
		if (StringUtil.equals(MALE, type)) {
			return true;
		}
		return false;
	}
}
