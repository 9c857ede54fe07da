/*
 * Names the message content kinds TEXT "1", PIC "2" and VOICE "3"; legal returns true on a match
 * with any of the three and false otherwise.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	发送消息内容类型
 */
public class MsgContentType {
	public static final String TEXT = "1";
	public static final String PIC = "2";
	public static final String VOICE = "3";

	public static boolean legal(String contentType) {
		if (StringUtil.equals(TEXT, contentType)) {
			return true;
		}
		if (StringUtil.equals(PIC, contentType)) {
			return true;
		}
		if (StringUtil.equals(VOICE, contentType)) {
			return true;
		}
		return false;
	}
}
