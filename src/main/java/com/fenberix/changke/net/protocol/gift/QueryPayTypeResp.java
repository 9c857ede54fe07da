/*
 * Response in module 0x2000 with code 0x48, next to QueryPayTypeReq, which uses code 0x47. It
 * returns a result code, a message and a list of PayTypeInfo under tags 1 to 3, and every field is
 * null until set.
 */
package com.fenberix.changke.net.protocol.gift;

import com.fenberix.changke.net.protocol.bean.PayTypeInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2000, msgCode = 0x48)
public class QueryPayTypeResp extends TlvSignal {

	@TlvSignalField(tag = 1)
	private Integer result;

	@TlvSignalField(tag = 2)
	private String msg;
	
	@TlvSignalField(tag=3)
	private List<PayTypeInfo> payTypeInfos;
	
	public String getMsg() {
		return msg;
	}

	public List<PayTypeInfo> getPayTypeInfos() {
		return payTypeInfos;
	}

	public Integer getResult() {
		return result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getPayTypeInfos.
	 */
	public void setPayTypeInfos(List<PayTypeInfo> payTypeInfos) {
		this.payTypeInfos = payTypeInfos;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "QueryPayTypeResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", payTypeInfos=" + payTypeInfos +
				'}';
	}
}
