/*
 * Defines the integer codes that tell chat signals apart: key exchange and heartbeat, login and
 * presence, chat messages, and background notices. In each request/response pair the response code
 * is the request code plus one.
 */
package com.fenberix.changke.network.http.chat.comstant;

/**
 * These are compile-time int constants, so callers inline the numbers and must be recompiled if a
 * value changes.
 */
public class MsgCode {

	/** 密钥请求 */
	public final static int KeyReq = 1;

	/** 密钥响应 */
	public final static int KeyResp = 2;

	/** 心跳请求 */
	public final static int HeartbeatReq = 3;

	/** 心跳响应 */
	public final static int HeartbeatResp = 4;

	/** 登陆请求 */
	public final static int LoginReq = 4097;

	/** 登陆响应 */
	public final static int LoginResp = 4098;

	/** 查询在线用户请求 */
	public final static int QueryFenberixIdsReq = 4099;

	/** 查询在线用户响应 */
	public final static int QueryFenberixIdsResp = 4100;

	/** 上线通知信令 */
	public final static int LoginNotify = 4101;

	/** 下线通知信令 */
	public final static int LogoutNotify = 4102;
	
	/** 查询当前频道人数请求 */
	public final static int QueryPeopleCountReq = 4103;

	/** 查询当前频道人数返回 */
	public final static int QueryPeopleCountResp = 4104;

	/** 聊天消息请求 */
	public final static int SendMsgReq = 8193;

	/** 聊天消息响应 */
	public final static int SendMsgResp = 8194;

	/** 查询历史消息请求 */
	public final static int QueryMsgsReq = 8195;

	/** 查询历史消息响应 */
	public final static int QueryMsgsResp = 8196;

	/** 接收聊天消息 */
	public final static int MsgNotify = 8192;

	/** 后台通知 */
	public final static int BizNotify = 12288;

}
