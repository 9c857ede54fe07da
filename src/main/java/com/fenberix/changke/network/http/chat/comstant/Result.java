/*
 * Maps numeric result codes to user-facing error messages, using a static table that is filled
 * once when the class loads.
 */
package com.fenberix.changke.network.http.chat.comstant;

import java.util.HashMap;
import java.util.Map;

public class Result {
	
	public static final long OK = 0; //OK
	public static final long ERROR_SYSTEM = 1; //系统错误
	public static final long ERROR_DATA = 2; //传入参数非法
	public static final long ERROR_SESSION = 3; //会话失效
	public static final long ERROR_TOKEN = 4; //Token错误

	private static Map<Long, String> msgs = new HashMap<Long, String>();
	
	static {

		msgs.put(ERROR_SYSTEM, "亲,出了点小问题,请稍后重试");
		msgs.put(ERROR_DATA, "亲,您提交的数据不合法");
		msgs.put(ERROR_SESSION, "亲,您建立连接不成功");
		msgs.put(ERROR_TOKEN, "亲,您Token不合法");

	}
	
	/**
	 * Looks the code up in the table, boxed to Long. OK and any unregistered code have no entry,
	 * so they return null.
	 */
	public static String getMsg(long result) {
		return msgs.get(result);
	}

}
