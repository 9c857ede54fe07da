/*
 * Reply to MySystemMsgReq, bound to module 28672 and code 4. It returns a result code, a size
 * count and a list of SystemMsgInfo items as tags 1 to 3, and its shape matches
 * InteractionMsgResp.
 */
package com.fenberix.changke.net.protocol.notification;

import com.fenberix.changke.net.protocol.bean.SystemMsgInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 28672, msgCode = 4)
/**
 * 获取我的系统消息
 */
public class MySystemMsgResp extends TlvSignal {
	@TlvSignalField(tag = 1)
	private int result;

	@TlvSignalField(tag = 2)
	private int size;

	/**
	 * Null until setInfo is called, and toString then prints info=null. getInfo hands back the
	 * stored list itself, not a copy made here.
	 */
	@TlvSignalField(tag = 3)
	private List<SystemMsgInfo> info;

	public List<SystemMsgInfo> getInfo() {
		return info;
	}

	public int getResult() {
		return result;
	}

	public int getSize() {
		return size;
	}

	public void setInfo(List<SystemMsgInfo> info) {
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
		return "MySystemMsgResp [result=" + result + ", size=" + size + ", info="
				+ info + "]";
	}

}
