/*
 * Requests one page of the theme list under module 0x2100, code 0x9, with a request type, page and
 * page size on tags 0x01 to 0x03. The type defaults to 1 unless a caller replaces it.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2100, msgCode = 0x9)
public class QueryThemeReq extends TlvReqSignal {

	// 请求类型，默认1
	@TlvSignalField(tag = 0x01)
	private Byte type = 1;
	// 当前页码
	@TlvSignalField(tag = 0x02)
	private Integer page;
	// 每页数量
	@TlvSignalField(tag = 0x03)
	private Integer length;

	public Integer getLength() {
		return length;
	}

	public void setLength(Integer length) {
		this.length = length;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Builds the text with a StringBuffer and separates fields with '|'. For example, type 1,
		// page 2 and length 20 give QueryTagReq{type=1|page=2|length=20}.
		StringBuffer sb = new StringBuffer("QueryTagReq{");
		sb.append("type=").append(type);
		sb.append("|page=").append(page);
		sb.append("|length=").append(length);
		sb.append('}');
		return sb.toString();
	}
}
