/*
 * Lists the verification-code kinds as the string codes "1" to "4" and checks whether a given
 * string is one of them.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	验证码类型
 */
public class AuthCodeType {
	/*
 注册
 */
	public static final String REGISTER = "1";
	/*
 找回密码
 */
	public static final String FIND_PWD = "2";
	/*
 绑定
 */
	public static final String BINDING = "3";
	/*
 解绑定
 */
	public static final String UNBINDING = "4";

	/**
	 * Returns true as soon as StringUtil.equals matches one of the four constants, and false once
	 * all four fail.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(REGISTER, type)) {
			return true;
		}
		if (StringUtil.equals(FIND_PWD, type)) {
			return true;
		}
		if (StringUtil.equals(BINDING, type)) {
			return true;
		}
		if (StringUtil.equals(UNBINDING, type)) {
			return true;
		}
		return false;
	}
}
