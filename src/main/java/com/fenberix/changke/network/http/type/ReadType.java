/*
 * Has two read modes, ALL as "0" and IDS as "1"; legal passes a value only when it matches one of
 * them.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	消息读取类型
 */
public class ReadType {
	public static final String ALL = "0";
	public static final String IDS = "1";

	public static boolean legal(String type) {
		if (StringUtil.equals(ALL, type)) {
			return true;
		}
		if (StringUtil.equals(IDS, type)) {
			return true;
		}
		return false;
	}
}
