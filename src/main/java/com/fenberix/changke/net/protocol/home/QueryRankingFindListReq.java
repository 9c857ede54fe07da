/*
 * Requests one page of the dynamic list within a theme, under module 0x2100, code 0x13. It carries
 * a theme ID, page, page size and current user ID, each on its own tag from 0x1 to 0x4. Callers
 * fill it through the setters, and toString prints all four fields.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

/**
 * 查询动态列表请求
 */
@TlvMsg(moduleId = 0x2100, msgCode = 0x13)
public class QueryRankingFindListReq extends TlvReqSignal {

	/** 主题ID */
	@TlvSignalField(tag = 0x1, unsigned = Unsigned.UINT32)
	private Long themeId;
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
	 * themeId and userId are Long fields marked UINT32, so they can hold the whole unsigned 32-bit
	 * range up to 4294967295; a value such as 3000000000 fits here but would not fit in an int.
	 */
	public Long getThemeId() {
		return themeId;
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

	public void setThemeId(Long themeId) {
		this.themeId = themeId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "QueryRankingFindListReq{" +
				"themeId=" + themeId +
				", page=" + page +
				", length=" + length +
				", userId=" + userId +
				'}';
	}
}
