/*
 * Response to a query for the user's withdrawal information. It carries a result code that
 * defaults to ResultCode.OK, a message and a list of withdrawal point records, with a toString for
 * logging.
 */
package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.currency.model.QueryExtractPointInfo;

import java.util.List;

/** 查询用户提现返回 */
@SuppressWarnings("serial")
public class QueryExtractPointsResp {

	/**
	 * Stays at ResultCode.OK unless setResult overrides it, so each failure needs an explicit
	 * setResult.
	 */
	private Long result = ResultCode.OK; // 返回结果码
	private String msg; // 返回消息
	private List<QueryExtractPointInfo> queryExtractPointInfos; // 提现积分明细基础列表

	@Override
	public String toString() {
		// Output has the form
		// QueryExtractPointsResp:{result:...|msg:...|queryExtractPointInfos:...}, and unset fields
		// print as "null".
		StringBuilder builder = new StringBuilder("QueryExtractPointsResp:{");
		builder.append("result:").append(result);
		builder.append("|msg:").append(msg);
		builder.append("|queryExtractPointInfos:").append(queryExtractPointInfos);
		builder.append("}");
		return builder.toString();
	}

	/** 返回结果码 */
	public Long getResult() {
		return result;
	}

	public void setResult(Long result) {
		this.result = result;
	}

	/** 返回消息 */
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/** 提现积分明细基础列表 */
	public List<QueryExtractPointInfo> getQueryExtractPointInfos() {
		return queryExtractPointInfos;
	}

	/**
	 * Keeps the given list reference; no copy is made.
	 */
	public void setQueryExtractPointInfos(List<QueryExtractPointInfo> queryExtractPointInfos) {
		this.queryExtractPointInfos = queryExtractPointInfos;
	}


}
