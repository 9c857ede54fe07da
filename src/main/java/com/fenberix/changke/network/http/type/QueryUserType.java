/*
 * Lists four user query kinds as "0" to "3" and checks a value against them.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	查询用户的类型
 */
public class QueryUserType {
	/*
 所有用户
 */
	public static final String ALL = "0";
	/**
	 * legal accepts "1" alongside the three commented kinds.
	 */
	public static final String YUNVAIDS = "1";
	/*
 粉丝
 */
	public static final String FANS = "2";
	/*
 关注
 */
	public static final String FOCUS = "3";

	public static boolean legal(String type) {
		if (StringUtil.equals(ALL, type)) {
			return true;
		}
		if (StringUtil.equals(YUNVAIDS, type)) {
			return true;
		}
		if (StringUtil.equals(FANS, type)) {
			return true;
		}
		if (StringUtil.equals(FOCUS, type)) {
			return true;
		}
		return false;
	}
}
