/*
 * Requests one page of the world list under module 0x2100, code 0x11. It carries a ranking type,
 * page, page size and current user ID on tags 0x1 to 0x4.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 看世界列表请求
 */
@TlvMsg(moduleId = 0x2100, msgCode = 0x11)
public class QueryRankingFindReq extends TlvReqSignal {
	/** 排行榜类型，默认4 */
	@TlvSignalField(tag = 0x1)
	private Byte type = 4;
	/** 当前页 */
	@TlvSignalField(tag = 0x2)
	private Integer page;
	/** 每页大小 */
	@TlvSignalField(tag = 0x3)
	private Integer length;
	/** 当前用户ID */
	@TlvSignalField(tag = 0x4, unsigned = Unsigned.UINT32)
	private Long userId;

	public Integer getLength() {
		return length;
	}

	public Integer getPage() {
		return page;
	}

	/**
	 * type starts at 4, so a caller that sets only page, length and userId still sends type 4.
	 * Calling setType(null) discards that default and leaves the field null.
	 */
	public Byte getType() {
		return type;
	}

	public Long getUserId() {
		return userId;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "QueryRankingFindReq{" + "type=" + type + ", page=" + page + ", length=" + length + ", userId=" + userId + '}';
	}
}
