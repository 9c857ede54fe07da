/*
 * Paged request for the user's system messages, bound to module 28672 and code 3, with the reply
 * under code 4. It has the same three tagged fields as InteractionMsgReq and differs only in
 * message code.
 */
package com.fenberix.changke.net.protocol.notification;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 获取我的系统消息
 */
@TlvMsg(moduleId = 28672, msgCode = 3)
public class MySystemMsgReq extends TlvReqSignal {
	/**
	 * Primitive long holding an unsigned 32-bit value, so 0 to 4294967295 fits, and an unset id is
	 * 0.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private long userId;

	/**
	 * index and pageSize are primitive ints, so each defaults to 0 when it is not set.
	 */
	@TlvSignalField(tag = 2)
	private int index;

	@TlvSignalField(tag = 3)
	private int pageSize;

	public int getIndex() {
		return index;
	}

	public int getPageSize() {
		return pageSize;
	}

	public long getUserId() {
		return userId;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "MySystemMsgReq [userId=" + userId + ", index=" + index
				+ ", pageSize=" + pageSize + "]";
	}

}
