/*
 * Response to a query for withdrawal history. It carries a result code that defaults to
 * ResultCode.OK, a message, a list of withdrawal detail records and a total count, all exposed
 * through getters and setters.
 */
package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.currency.model.QueryExtractDetail;

import java.util.List;

/** 提现明细返回 */
@SuppressWarnings("serial")
public class QueryExtractDetailsResp {

	/**
	 * Defaults to ResultCode.OK, so an unset result reads as success.
	 */
	private Long result = ResultCode.OK; // 返回结果码
	private String msg; // 返回消息
	private List<QueryExtractDetail> queryExtractDetails; // 提现明细基础类
	private Long total; // 总数量

	@Override
	public String toString() {
		// This toString writes "name=" pairs and puts no colon after the class name, unlike the
		// "name:" format of the other responses here, for example
		// QueryExtractDetailsResp{result=0|msg=null|...}.
		StringBuilder builder = new StringBuilder("QueryExtractDetailsResp{");
		builder.append("result=").append(result);
		builder.append("|msg=").append(msg);
		builder.append("|queryExtractDetails=").append(queryExtractDetails);
		builder.append("|total=").append(total);
		builder.append('}');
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

	/** 提现明细基础类 */
	public List<QueryExtractDetail> getQueryExtractDetails() {
		return queryExtractDetails;
	}

	/**
	 * Keeps the given list reference; no copy is made.
	 */
	public void setQueryExtractDetails(List<QueryExtractDetail> queryExtractDetails) {
		this.queryExtractDetails = queryExtractDetails;
	}

	/** 总数量 */
	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}
}
