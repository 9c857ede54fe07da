/*
 * Returns the current message id and then increments it; on reaching 127 it resets to -128 first,
 * so ids cycle from -128 to 126.
 */
package com.fenberix.changke.net.util;

/**
 * 消息id获取
 */
public class MidUtil {

	//传递给服务器的消息id
	private static volatile Byte msgId = Byte.MIN_VALUE;

	/**
	 * 获取消息id
	 * 
	 * @return
	 */
	public static Byte getMsgId() {
		if(msgId.byteValue() >= Byte.MAX_VALUE){
			msgId = Byte.valueOf((byte) Byte.MIN_VALUE);
		}
		Byte currentId = msgId;

		msgId = Byte.valueOf((byte) (msgId + 1));
		return currentId;
	}

}
