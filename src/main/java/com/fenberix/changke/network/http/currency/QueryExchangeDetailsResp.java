/*
 * Response to a query for exchange history. It carries a result code, a message, a list of
 * exchange detail records and a total count that is held apart from the list. All values pass
 * through plain getters and setters, and toString formats them for logs.
 */
package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.network.http.currency.model.QueryExchangeDetail;

import java.util.List;

/** 汇兑明细返回 */
@SuppressWarnings("serial")
public class QueryExchangeDetailsResp {

	/**
	 * Unlike the other currency responses this field has no default. It stays null until setResult
	 * is called, and unboxing a null getResult to long throws NullPointerException.
	 */
	private Long result; // 返回结果码（0：成功）
	private String msg; // 返回消息
	private List<QueryExchangeDetail> queryExchangeDetails; // 基础类
	private Long total; // 总数量
	
	@Override
	public String toString() {
		// Unset result, list or total print as "null", for example result:null|msg:null.
		StringBuilder builder = new StringBuilder("QueryExchangeDetailsResp:{");
		builder.append("result:").append(result);
		builder.append("|msg:").append(msg);
		builder.append("|queryExchangeDetails:").append(queryExchangeDetails);
		builder.append("|total:").append(total);
		builder.append("}");
		return builder.toString();
	}

	/** 返回结果码（0：成功） */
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

	/** 基础类 */
	public List<QueryExchangeDetail> getQueryExchangeDetails() {
		return queryExchangeDetails;
	}

	/**
	 * Keeps the given list reference; no copy is made.
	 */
	public void setQueryExchangeDetails(List<QueryExchangeDetail> queryExchangeDetails) {
		this.queryExchangeDetails = queryExchangeDetails;
	}

	/** 总数量 */
	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}
}
