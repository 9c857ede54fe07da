/*
 * Lists notification kinds as string codes and checks a value against all five.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	被通知类型
 */
public class NotifyType {
	/*
 系统通知
 */
	public static final String SYSTEM = "1";
	/*
 发布视频
 */
	public static final String PUBLISH_MV = "101";
	/*
 被关注
 */
	public static final String BEING_FOCUS = "201";
	/*
 被点赞视频
 */
	public static final String BEING_PRAISE_MV = "202";
	/*
 被评论视频
 */
	public static final String BEING_REPLY_MV = "203";

	/**
	 * The code "1" means system here, so PushType's system value "0" fails this check, while its
	 * private value "1" passes as system.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(SYSTEM, type)) {
			return true;
		}
		if (StringUtil.equals(PUBLISH_MV, type)) {
			return true;
		}
		if (StringUtil.equals(BEING_FOCUS, type)) {
			return true;
		}
		if (StringUtil.equals(BEING_PRAISE_MV, type)) {
			return true;
		}
		if (StringUtil.equals(BEING_REPLY_MV, type)) {
			return true;
		}
		return false;
	}
}
