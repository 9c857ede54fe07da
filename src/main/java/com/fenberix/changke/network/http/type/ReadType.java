package com.fenberix.changke.network.http.type;

import com.fenberix.changke.util.StringUtils;

/**
 *	消息读取类型
 */
public class ReadType {
	public static final String ALL = "0";
	public static final String IDS = "1";

	/**
	 * Only ALL ("0") and IDS ("1") pass.
	 */
	public static boolean legal(String type) {
		if (StringUtils.equals(ALL, type)) {
			return true;
		}
		if (StringUtils.equals(IDS, type)) {
			return true;
		}
		return false;
	}
}
