/*
 * Defines four room query kinds as "0" to "3"; legal returns true when StringUtil.equals matches
 * any of them.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	查询直播间的类型
 */
public class QueryRoomType {
	/*
 所有直播间
 */
	public static final String ALL = "0";
	/*
 当日推荐
 */
	public static final String RECOMMEND = "1";
	/*
 关注
 */
	public static final String FOCUS = "2";
	/*
 演唱会
 */
	public static final String ANCHOR = "3";

	/**
	 * A passing "2" means focus here, whereas QueryMVType gives "2" to its played kind.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(ALL, type)) {
			return true;
		}
		if (StringUtil.equals(RECOMMEND, type)) {
			return true;
		}
		if (StringUtil.equals(FOCUS, type)) {
			return true;
		}
		if (StringUtil.equals(ANCHOR, type)) {
			return true;
		}
		return false;
	}
}
