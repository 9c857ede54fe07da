/*
 * Response in module 0x2000 with code 0x52, holding a result code, a message and a pay_status
 * value under tags 1 to 3. All three are boxed and null until set.
 */
package com.fenberix.changke.net.protocol.gift;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

@TlvMsg(moduleId = 0x2000, msgCode = 0x52)
public class QueryPayStatusResp extends TlvSignal {
	@TlvSignalField(tag = 1)
	private Integer result;

	@TlvSignalField(tag = 2)
	private String msg;
	@TlvSignalField(tag = 3)
	private Integer pay_status;

	public String getMsg() {
		return msg;
	}

	public Integer getPay_status() {
		return pay_status;
	}

	public Integer getResult() {
		return result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPay_status(Integer pay_status) {
		this.pay_status = pay_status;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Prints msg without quotes, so a null message and the literal text null look the same.
		return "QueryPayStatusResp [result=" + result + ", msg=" + msg
				+ ", pay_status=" + pay_status + "]";
	}

}
