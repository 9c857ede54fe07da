package com.fenberix.changke.net.tlv;

/**
 * <p>Title: Tlv消息与消息内实体的基类.</p>
 * resultCode 为 -1 表示请求超时(本地生成的默认应答), 服务端的应答不会带这个值.
 */
public class TlvSignal {

	/** 消息头 */
	private TlvAccessHeader header;

	/** 本地结果码 */
	private byte resultCode = 0;

	/** 本地结果信息 */
	private String resultMsg;

	public TlvAccessHeader getHeader() {
		return header;
	}

	public void setHeader(TlvAccessHeader header) {
		this.header = header;
	}

	public byte getResultCode() {
		return resultCode;
	}

	public void setResultCode(byte resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{header=" + header + ", resultCode=" + resultCode
				+ ", resultMsg='" + resultMsg + "'}";
	}
}
