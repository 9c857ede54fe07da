package com.fenberix.changke.network.http.type;

import com.fenberix.changke.util.StringUtils;

/**
 *	删除消息类型
 */
public class DeleteMsgType {
	public static final String ALL = "0";
	public static final String MSGIDS= "1";

	/**
	 * Only ALL ("0") and MSGIDS ("1") pass.
	 */
	public static boolean legal(String type) {
		if (StringUtils.equals(ALL, type)) {
			return true;
		}
		if (StringUtils.equals(MSGIDS, type)) {
			return true;
		}
		return false;
	}
}
