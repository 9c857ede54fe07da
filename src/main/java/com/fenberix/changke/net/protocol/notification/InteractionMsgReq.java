/*
 * Paged request for a user's interaction messages, bound to module 28672 and code 1, and answered
 * by InteractionMsgResp under code 2. userId is an unsigned 32-bit tag 1, and index and pageSize
 * are tags 2 and 3.
 */
package com.fenberix.changke.net.protocol.notification;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 28672, msgCode = 1)
public class InteractionMsgReq extends TlvReqSignal {

	/**
	 * Primitive long, unlike the boxed ids in the media messages, so an unset value is 0 rather
	 * than null.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private long userId;

	/**
	 * Primitive int, so a request built without setIndex or setPageSize carries 0 for each.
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
		return "InteractionMsgReq [userId=" + userId + ", index=" + index
				+ ", pageSize=" + pageSize + "]";
	}

}
