/*
 * Defines four singer query kinds as "0" to "3" and checks a value against them one by one.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	查询歌手的类型
 */
public class QuerySingerType {
	/*
 所有歌手
 */
	public static final String ALL = "0";
	/*
 当日推荐歌手
 */
	public static final String RECOMMEND = "1";
	/*
 类别查询
 */
	public static final String CATEGORY = "2";
	/*
 索引查询
 */
	public static final String INDEX = "3";

	/**
	 * Returns false only after all four comparisons fail, so "4" or any other string is rejected.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(ALL, type)) {
			return true;
		}
		if (StringUtil.equals(RECOMMEND, type)) {
			return true;
		}
		if (StringUtil.equals(CATEGORY, type)) {
			return true;
		}
		if (StringUtil.equals(INDEX, type)) {
			return true;
		}
		return false;
	}
}
