/*
 * Sends a fuzzy word-match request under module 0x2100, code 0x07, carrying the text to match on
 * tag 0x1 and a search type on tag 0x2.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

/**
 * 词模糊匹配
 */
@TlvMsg(moduleId = 0x2100, msgCode = 0x07)
public class SearchTextLikeReq extends TlvReqSignal {
	/**
	 * 查询的词
	 */
	@TlvSignalField(tag = 0x1)
	private String SearchText;
	/**
	 * 搜索类型
	 */
	@TlvSignalField(tag = 0x2)
	private Byte type;

	public String getSearchText() {
		return SearchText;
	}

	public Byte getType() {
		return type;
	}

	/**
	 * The field is spelled SearchText, so the parameter searchText differs from it in case and the
	 * assignment needs no this.
	 */
	public void setSearchText(String searchText) {
		SearchText = searchText;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "SearchTextLikeReq{" + "SearchText='" + SearchText + '\'' +
				", type=" + type +
				'}';
	}
}
