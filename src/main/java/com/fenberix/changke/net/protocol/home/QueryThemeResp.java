/*
 * Holds the theme list reply under module 0x2100, code 0x10. It carries a result code, a
 * description, the total record count, the current page and a list of ThemeInfo entries on tags
 * 0x01 to 0x05.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.protocol.bean.ThemeInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2100, msgCode = 0x10)
public class QueryThemeResp extends TlvSignal {

	// 结果
	@TlvSignalField(tag = 0x01)
	private int result;
	// 描述
	@TlvSignalField(tag = 0x02)
	private String msg;
	// 总记录数
	@TlvSignalField(tag = 0x03)
	private int count;
	// 当前页码
	@TlvSignalField(tag = 0x04)
	private int page;
	// 信息集合
	@TlvSignalField(tag = 0x05)
	private List<ThemeInfo> themeInfo;

	public int getCount() {
		return count;
	}

	public String getMsg() {
		return msg;
	}

	public int getPage() {
		return page;
	}

	public int getResult() {
		return result;
	}

	/**
	 * Returns the stored list reference itself, so any change a caller makes to that list shows up
	 * in this object. It returns null when no list was set.
	 */
	public List<ThemeInfo> getThemeInfo() {
		return themeInfo;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setThemeInfo(List<ThemeInfo> themeInfo) {
		this.themeInfo = themeInfo;
	}

	@Override
	public String toString() {
		return "QueryThemeResp [result=" + result + ", msg=" + msg + ", count=" + count + ", page=" + page + ", themeInfo=" + themeInfo + "]";
	}
}
