/*
 * Defines two push kinds as the ints 0 and 1; legal compares with == and accepts only those two
 * values.
 */
package com.fenberix.changke.network.http.type;

/**
 *	百度推送类型
 */
public class BaiduPushType {
	/*
 消息
 */
	public static final int MSG = 0;
	/*
 通知
 */
	public static final int NOTIFY = 1;

	public static boolean legal(int type) {
		if (MSG == type) {
			return true;
		}
		if (NOTIFY == type) {
			return true;
		}
		return false;
	}
}
