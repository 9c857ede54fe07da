/*
 * Assigns the string codes "0" to "6" to client platforms, with "0" meaning all of them, and
 * checks a value against the seven codes.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	手机系统类型
 */
public class OsType {

	/*
 全端
 */
	public static final String ALL = "0";
	/*
 Android
 */
	public static final String ANDROID = "1";
	/*
 IOS
 */
	public static final String IOS = "2";
	/*
 WIN_PHONE
 */
	public static final String WP = "3";
	/*
 PC
 */
	public static final String PC = "4";
	/*
 FLASH
 */
	public static final String FLASH = "5";
	/*
 WEB
 */
	public static final String WEB = "6";

	/**
	 * ALL is tested last, but every branch returns on its own, so reordering the checks changes
	 * nothing, and "0" passes like any platform code.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(ANDROID, type)) {
			return true;
		}
		if (StringUtil.equals(IOS, type)) {
			return true;
		}
		if (StringUtil.equals(WP, type)) {
			return true;
		}
		if (StringUtil.equals(PC, type)) {
			return true;
		}
		if (StringUtil.equals(FLASH, type)) {
			return true;
		}
		if (StringUtil.equals(WEB, type)) {
			return true;
		}
		if (StringUtil.equals(ALL, type)) {
			return true;
		}
		return false;
	}
}
