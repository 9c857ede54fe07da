/*
 * Codes the three third-party providers as QQ "1", WX "2" and WB "3", and legal checks a value
 * against all three.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	第三方类型
 */
public class ThirdType {
	/*
 QQ
 */
	public static final String QQ = "1";
	/*
 微信
 */
	public static final String WX = "2";
	/*
 微博
 */
	public static final String WB = "3";

	/**
	 * Checking WX first makes no difference, since any match returns true.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(WX, type)) {
			return true;
		}
		if (StringUtil.equals(QQ, type)) {
			return true;
		}
		if (StringUtil.equals(WB, type)) {
			return true;
		}
		return false;
	}
}
