/*
 * Defines five song query kinds, "0" to "4", and validates a value against them.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	查询点播歌曲的类型
 */
public class QuerySongType {
	/*
 所有点播歌曲
 */
	public static final String ALL = "0";
	/*
 当日推荐
 */
	public static final String RECOMMEND = "1";
	/*
 精选
 */
	public static final String SELECTED = "2";
	/*
 标签
 */
	public static final String TAG = "3";
	/*
 歌手
 */
	public static final String SINGER = "4";

	/**
	 * Each branch returns true on the first match, so adding a sixth kind means adding both a
	 * constant and a branch here, or the new code fails the check.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(ALL, type)) {
			return true;
		}
		if (StringUtil.equals(RECOMMEND, type)) {
			return true;
		}
		if (StringUtil.equals(SELECTED, type)) {
			return true;
		}
		if (StringUtil.equals(TAG, type)) {
			return true;
		}
		if (StringUtil.equals(SINGER, type)) {
			return true;
		}
		return false;
	}
}
