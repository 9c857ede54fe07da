/*
 * Defines the string codes for text, picture and voice message content.
 */
package com.fenberix.changke.network.http.chat.type;

import com.fenberix.changke.utils.StringUtil;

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
	 * True only when the value matches one of the three codes "1", "2" or "3".
	 */
	public static boolean legal(String type) {
		return StringUtil.isEqual(TEXT, type) || StringUtil.isEqual(PIC, type) || StringUtil.isEqual(VOICE, type);
	}

}
