package com.fenberix.changke.network.http.type;

/**
 * 我的消息类型
 *
 */
public class MsgType {
	/*
 系统消息
 */
	public static final String SYSTEM = "0";
	/*
 私信消息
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
}
