package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.network.http.HttpBaseReq;

/** 查询余额请求基础类 */
@SuppressWarnings("serial")
public class QueryUserCurrencysReq extends HttpBaseReq {

	/**
	 * The request carries only the fenberixId inherited from HttpBaseReq.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer("QueryUserCurrencysReq:{");
		buffer.append("fenberixId:").append(fenberixId);
		buffer.append("}");
		return buffer.toString();
	}
}
