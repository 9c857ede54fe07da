/*
 * Reply to InteractionMsgReq, bound to module 28672 and code 2. It carries a result code, a size
 * count and a list of InteractionInfo items as tags 1 to 3.
 */
package com.fenberix.changke.net.protocol.notification;

import com.fenberix.changke.net.protocol.bean.InteractionInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 28672, msgCode = 2)
public class InteractionMsgResp extends TlvSignal {
	@TlvSignalField(tag = 1)
	private int result;

	/**
	 * Kept apart from info, and nothing in this class ties it to info.size(), so read the list
	 * itself when iterating.
	 */
	@TlvSignalField(tag = 2)
	private int size;

	/**
	 * Null until setInfo runs. getInfo returns the same list object, so any change to that list
	 * shows up in this message.
	 */
	@TlvSignalField(tag = 3)
	private List<InteractionInfo> info;

	public List<InteractionInfo> getInfo() {
		return info;
	}

	public int getResult() {
		return result;
	}

	public int getSize() {
		return size;
	}

	public void setInfo(List<InteractionInfo> info) {
		this.info = info;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSize(int size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return "InteractionMsgResp [result=" + result + ", size=" + size
				+ ", info=" + info + "]";
	}
}
