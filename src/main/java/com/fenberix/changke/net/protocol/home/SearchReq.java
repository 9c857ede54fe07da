/*
 * Requests one page of search results under module 0x2100, code 0x05. It carries the search word,
 * a search type, page, page size and current user ID on tags 0x01 to 0x05. The response class
 * SearchResp carries code 0x06.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 0x2100, msgCode = 0x05)
public class SearchReq extends TlvReqSignal {
	/**
	 * Tag 0x01, the text to search for. It is null until setSearchWord is called.
	 */
	@TlvSignalField(tag = 0x01)
	private String searchWord;
	/**
	 * 搜索类型
	 */
	@TlvSignalField(tag = 0x02)
	private Byte Type;
	/**
	 * 当前页
	 */
	@TlvSignalField(tag = 0x03)
	private Integer page;
	/**
	 * 每页大小
	 */
	@TlvSignalField(tag = 0x04)
	private Integer length;
	/**
	 * 当前用户ID
	 */
	@TlvSignalField(tag = 0x05, unsigned = Unsigned.UINT32)
	private Long userId;

	public Integer getLength() {
		return length;
	}

	public Integer getPage() {
		return page;
	}

	public String getSearchWord() {
		return searchWord;
	}

	public Byte getType() {
		return Type;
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

	public void setSearchWord(String searchWord) {
		this.searchWord = searchWord;
	}

	/**
	 * The field is spelled Type with a capital T, so the parameter type does not shadow it and the
	 * assignment needs no this. If the field were renamed to type, this line would assign the
	 * parameter to itself.
	 */
	public void setType(Byte type) {
		Type = type;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "SearchReq{" +
				"searchWord='" + searchWord + '\'' +
				", Type=" + Type +
				", page=" + page +
				", length=" + length +
				", userId=" + userId +
				'}';
	}
}
