/*
 * Request in module 0x2000 with code 0x49 asking for one user's records page by page. userId goes
 * under tag 1, and page, pageSize and type under tags 2 to 4. The three ints default to 0, 10 and
 * 1, so a new request holds values for every field except userId, which starts null.
 */
package com.fenberix.changke.net.protocol.gift;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x2000, msgCode = 0x49)
public class QueryRecordReq extends TlvReqSignal{
	/**
	 * UINT32 values reach 4294967295, beyond the int range, so the id is held in a Long.
	 */
	@TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
	private Long userId;
	@TlvSignalField(tag = 2)
	private int page = 0;
	@TlvSignalField(tag = 3)
	private int pageSize = 10;
	@TlvSignalField(tag = 4)
	private int type = 1; // 记录类型

	public int getPage() {
		return page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getType() {
		return type;
	}

	public Long getUserId() {
		return userId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "QueryRecordReq{" +
				"userId=" + userId +
				", page=" + page +
				", pageSize=" + pageSize +
				", type=" + type +
				'}';
	}
}
