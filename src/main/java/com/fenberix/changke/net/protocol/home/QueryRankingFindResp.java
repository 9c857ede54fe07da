/*
 * Holds the reply to the world list request under module 0x2100, code 0x12. It carries a result
 * code and description on tags 0x1 and 0x2, and a list of ThemeFind entries on tag 0x3.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.protocol.bean.ThemeFind;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 看世界列表响应
 */
@TlvMsg(moduleId = 0x2100, msgCode = 0x12)
public class QueryRankingFindResp extends TlvSignal {
	/** 结果 */
	@TlvSignalField(tag = 0x1)
	private int result;
	/** 描述 */
	@TlvSignalField(tag = 0x2)
	private String msg;

	/**
	 * Tag 0x3. The list is null until set, and iterating it without a null check throws
	 * NullPointerException.
	 */
	@TlvSignalField(tag = 0x3)
	private List<ThemeFind> themeFind;

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public List<ThemeFind> getThemeFind() {
		return themeFind;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setThemeFind(List<ThemeFind> themeFind) {
		this.themeFind = themeFind;
	}

	@Override
	public String toString() {
		return "QueryRankingFindResp [result=" + result + ", msg=" + msg + ", themeFind=" + themeFind + "]";
	}

}
