/*
 * Names the two delete modes, ALL as "0" and MSGIDS as "1", and legal returns true only on a match
 * with one of them.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	删除消息类型
 */
public class DeleteMsgType {
	public static final String ALL = "0";
	public static final String MSGIDS= "1";

	public static boolean legal(String type) {
		if (StringUtil.equals(ALL, type)) {
			return true;
		}
		if (StringUtil.equals(MSGIDS, type)) {
			return true;
		}
		return false;
	}
}
