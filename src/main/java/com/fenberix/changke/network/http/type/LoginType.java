/*
 * Lists six login kinds as the strings "0" through "5" and tests a string against them with
 * StringUtil.equals.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	登录类型
 */
public class LoginType {
	/*
 客户端登录
 */
	public static final String CLIENT_LOGIN = "0";
	/*
 第三方登录QQ
 */
	public static final String THIRD_LOGIN_QQ = "1";
	/*
 第三方登录微信
 */
	public static final String THIRD_LOGIN_WX = "2";
	/*
 第三方登录微博
 */
	public static final String THIRD_LOGIN_WB = "3";
	/*
 PC端web登录
 */
	public static final String PC_WEB_LOGIN = "4";
	/*
 移动端web登录
 */
	public static final String PHONE_WEB_LOGIN = "5";

	/**
	 * Each check returns at once on a match, so their order does not change the answer; a new
	 * login kind needs both a constant and its own check here, or legal will reject it.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(CLIENT_LOGIN, type)) {
			return true;
		}
		if (StringUtil.equals(THIRD_LOGIN_QQ, type)) {
			return true;
		}
		if (StringUtil.equals(THIRD_LOGIN_WX, type)) {
			return true;
		}
		if (StringUtil.equals(THIRD_LOGIN_WB, type)) {
			return true;
		}
		if (StringUtil.equals(PC_WEB_LOGIN, type)) {
			return true;
		}
		if (StringUtil.equals(PHONE_WEB_LOGIN, type)) {
			return true;
		}
		return false;
	}
}
