/*
 * Lists push kinds as string codes, with "0" and "1" for system and private plus the 1xx and 2xx
 * event codes, and checks values against all six.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	推送类型
 */
public class PushType {
	/*
 系统推送
 */
	public static final String SYSTEM = "0";
	/*
 私信推送
 */
	public static final String PRIVATE = "1";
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
	 * Accepts the same six codes that MsgType defines, and differs from NotifyType, which has no
	 * "0" and uses "1" for system.
	 */
	public static boolean legal(String type) {
		if (StringUtil.equals(SYSTEM, type)) {
			return true;
		}
		if (StringUtil.equals(PRIVATE, type)) {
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
