/*
 * Has a single gift kind, ROOM as "1", so legal passes only a match with "1".
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	礼物类型
 */
public class GiftType {
	/*
 直播间
 */
	public static final String ROOM = "1";

	public static boolean legal(String type) {
		if (StringUtil.equals(ROOM, type)) {
			return true;
		}
		return false;
	}
}
