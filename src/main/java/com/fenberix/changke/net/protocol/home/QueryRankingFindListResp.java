/*
 * Holds the reply to the dynamic list request under module 0x2100, code 0x14, which is one above
 * the request's 0x13. It carries a result code, a description and a list of MediaInfo entries on
 * tags 0x1 to 0x3.
 */
package com.fenberix.changke.net.protocol.home;

import com.fenberix.changke.net.protocol.bean.MediaInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

/**
 * 查询动态列表响应
 */
@TlvMsg(moduleId = 0x2100, msgCode = 0x14)
public class QueryRankingFindListResp extends TlvSignal {
	/** 结果 */
	@TlvSignalField(tag = 0x1)
	private int result;
	/** 描述 */
	@TlvSignalField(tag = 0x2)
	private String msg;
	/** 媒体信息 */
	@TlvSignalField(tag = 0x3)
	private List<MediaInfo> mediaInfos;

	public List<MediaInfo> getMediaInfos() {
		return mediaInfos;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * result is a primitive int, so it reads 0 when it was never set, unlike the Integer result in
	 * QueryRecordResp, which would be null.
	 */
	public int getResult() {
		return result;
	}

	public void setMediaInfos(List<MediaInfo> mediaInfos) {
		this.mediaInfos = mediaInfos;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "QueryRankingFindListResp [result=" + result + ", msg=" + msg + ", mediaInfos=" + mediaInfos + "]";
	}

}
