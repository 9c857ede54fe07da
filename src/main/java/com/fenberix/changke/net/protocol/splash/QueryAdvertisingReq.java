/*
 * Request body for an advertising query; the TlvMsg annotation binds it to a module and message
 * code, and its two fields are written under tags 1 and 2.
 */
package com.fenberix.changke.net.protocol.splash;

import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvReqSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;
import com.fenberix.changke.net.tlv.convertor.Unsigned;

@TlvMsg(moduleId = 32768, msgCode = 9)
public class QueryAdvertisingReq extends TlvReqSignal {
	// 版本类型
	@TlvSignalField(tag = 1)
	private Byte type;
	// 用户id
	@TlvSignalField(tag = 2, unsigned = Unsigned.UINT32)
	private Long userid;

	public Byte getType() {
		return type;
	}

	/**
	 * Returns a Long because tag 2 is declared UINT32: an unsigned 32-bit value such as
	 * 4,000,000,000 is above Integer.MAX_VALUE (2,147,483,647).
	 */
	public Long getUserid() {
		return userid;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		return "QueryAdvertisingReq [type=" + type + ", userid=" + userid + "]";
	}
}
