package com.fenberix.changke.net.tlv;

/**
 * <p>Title: Tlv消息头(13字节).</p>
 * version(1) | type(1) | moduleId(2) | msgCode(2) | compresed(1) | encrypted(1) | msgId(1) | length(4),
 * length 为包含消息头在内的总长度.
 */
public class TlvAccessHeader {

	/** 消息头长度 */
	public static final int HEADER_LENGTH = 13;

	/** 客户端协议版本 */
	public static final Byte CLIENT_VERSION = (byte) 1;

	/** 加密标志(不加密) */
	public static final Byte ENCRYPT_FLAG = (byte) 0;

	/** 压缩标志(不压缩) */
	public static final Byte COMPRESS_FLAG = (byte) 0;

	private Byte version;
	/** 1: 请求 2: 应答 */
	private Byte type;
	private Integer moduleId;
	private Integer msgCode;
	private Byte compresed;
	private Byte encrypted;
	private Byte msgId;
	private int length;

	public Byte getVersion() {
		return version;
	}

	public void setVersion(Byte version) {
		this.version = version;
	}

	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public Integer getModuleId() {
		return moduleId;
	}

	public void setModuleId(Integer moduleId) {
		this.moduleId = moduleId;
	}

	public Integer getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(Integer msgCode) {
		this.msgCode = msgCode;
	}

	public Byte getCompresed() {
		return compresed;
	}

	public void setCompresed(Byte compresed) {
		this.compresed = compresed;
	}

	public Byte getEncrypted() {
		return encrypted;
	}

	public void setEncrypted(Byte encrypted) {
		this.encrypted = encrypted;
	}

	public Byte getMsgId() {
		return msgId;
	}

	public void setMsgId(Byte msgId) {
		this.msgId = msgId;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	@Override
	public String toString() {
		return "TlvAccessHeader{version=" + version + ", type=" + type + ", moduleId=" + moduleId
				+ ", msgCode=" + msgCode + ", compresed=" + compresed + ", encrypted=" + encrypted
				+ ", msgId=" + msgId + ", length=" + length + '}';
	}
}
