/*
 * Chat-message notification signal that wraps one QueryMsg and prints it for logging.
 */
package com.fenberix.changke.network.http.chat.model;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 接收聊天消息通知 */
public class MsgNotify extends BaseSignal {

	private QueryMsg queryMsg; // 查询聊天消息模型类

	public MsgNotify(QueryMsg queryMsg) {
		this.queryMsg = queryMsg;
	}

	/**
	 * Output is MsgNotify:{queryMsg:...} using QueryMsg's own toString, or "null" when no message
	 * is set.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("MsgNotify:{");
		builder.append("queryMsg:").append(queryMsg);
		builder.append("}");
		return builder.toString();
	}

	/** 查询聊天消息模型类 */
	public QueryMsg getQueryMsg() {
		return queryMsg;
	}

	public void setQueryMsg(QueryMsg queryMsg) {
		this.queryMsg = queryMsg;
	}


}
