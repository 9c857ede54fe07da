/*
 * Defines the string codes for message kinds and a check that accepts only the NORMAL code "1".
 */
package com.fenberix.changke.network.http.chat.type;

import com.fenberix.changke.utils.StringUtil;

public class MsgType {

	public static final String NORMAL = "1";
	public static final String DANMU = "2";
	
	public static boolean legal(String type) {
		return StringUtil.isEqual(NORMAL, type);
	}

}
