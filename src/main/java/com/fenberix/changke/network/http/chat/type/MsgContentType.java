package com.fenberix.changke.network.http.chat.type;

import com.fenberix.changke.util.StringUtils;

/***
 * 
 * 消息类型
 * 
 */
public class MsgContentType {

	public static final String TEXT = "1";
	public static final String PIC = "2";
	public static final String VOICE = "3";

	/**
	 * Accepts the three content codes "1" to "3". Any other value fails.
	 */
	public static boolean legal(String type) {
		return StringUtils.isEqual(TEXT, type) || StringUtils.isEqual(PIC, type) || StringUtils.isEqual(VOICE, type);
	}

}
