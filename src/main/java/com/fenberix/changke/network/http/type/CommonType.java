/*
 * Maps no and yes to "0" and "1"; legal accepts a string only when StringUtil.equals matches one
 * of the two.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	是否
 */
public class CommonType {
	/*
 否
 */
	public static final String NO = "0";
	/*
 是
 */
	public static final String YES = "1";

	public static boolean legal(String type) {
		if (StringUtil.equals(NO, type)) {
			return true;
		}
		if (StringUtil.equals(YES, type)) {
			return true;
		}
		return false;
	}
}
