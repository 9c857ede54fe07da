package com.fenberix.changke.network.http.type;

/**
 *	业务类型
 */
public class BizType {
	/*
 直播间_购买礼物
 */
	public static final String BUY_GIFT = "1";
	/*
 直播间_点赞
 */
	public static final String ROOM_PRAISE = "2";
	/*
 直播间_主播退出直播间
 */
	public static final String ANCHOR_EXIT = "3";
	/*
 直播间_弹幕
 */
	public static final String BARRAGE = "4";
}
