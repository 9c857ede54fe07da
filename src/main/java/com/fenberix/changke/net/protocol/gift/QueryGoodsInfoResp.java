/*
 * Response in module 0x2000 with code 0x46, next to QueryGoodsInfoReq, which uses code 0x45. It
 * carries a result code under tag 1, a message under tag 2 and a list of GoodsInfo entries under
 * tag 3, and all three are null until set.
 */
package com.fenberix.changke.net.protocol.gift;

import com.fenberix.changke.net.protocol.bean.GoodsInfo;
import com.fenberix.changke.net.tlv.TlvMsg;
import com.fenberix.changke.net.tlv.TlvSignal;
import com.fenberix.changke.net.tlv.TlvSignalField;

import java.util.List;

@TlvMsg(moduleId = 0x2000, msgCode = 0x46)
public class QueryGoodsInfoResp extends TlvSignal {

	@TlvSignalField(tag = 1)
	private Integer result;

	@TlvSignalField(tag = 2)
	private String msg;
	
	@TlvSignalField(tag=3)
	private List<GoodsInfo> GoodsInfos;

	public List<GoodsInfo> getGoodsInfos() {
		return GoodsInfos;
	}

	public String getMsg() {
		return msg;
	}

	public Integer getResult() {
		return result;
	}

	/**
	 * The field name starts with a capital G, so it differs from the parameter and needs no this
	 * qualifier. The list reference is stored as given, not copied.
	 */
	public void setGoodsInfos(List<GoodsInfo> goodsInfos) {
		GoodsInfos = goodsInfos;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(Integer result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "QueryGoodsInfoResp{" +
				"result=" + result +
				", msg='" + msg + '\'' +
				", GoodsInfos=" + GoodsInfos +
				'}';
	}
}
