/*
 * Response to exchanging one currency type for another. It carries a result code, a message, the
 * user's balances after the exchange and the transaction id of the exchange. Values move only
 * through the getters and setters, and toString joins them with '|' for logging.
 */
package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;

import java.util.List;

/** 用户积分兑换余额返回 */
@SuppressWarnings("serial")
public class ExchangeCurrencyResp {

	/**
	 * Starts at ResultCode.OK, so a response that is never given a result reads as success; each
	 * failure needs an explicit setResult.
	 */
	private Long result = ResultCode.OK; // 返回结果码（0：成功）
	private String msg; // 返回消息
	private List<QueryUserCurrency> queryUserCurrencys; // 修改后用户余额列表
	private String transactionId;// 兑换的时候的流水id

	@Override
	public String toString() {
		// A local StringBuffer gives the same output as a StringBuilder. Null fields print as
		// "null".
		StringBuffer buffer = new StringBuffer("ExchangeCurrencyResp:{");
		buffer.append("result:").append(result);
		buffer.append("|msg:").append(msg);
		buffer.append("|queryUserCurrencys:").append(queryUserCurrencys);
		buffer.append("|transactionId:").append(transactionId);
		buffer.append("}");
		return buffer.toString();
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

	/** 查询用户余额基础类 */
	public List<QueryUserCurrency> getQueryUserCurrencys() {
		return queryUserCurrencys;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show in this
	 * response.
	 */
	public void setQueryUserCurrencys(List<QueryUserCurrency> queryUserCurrencys) {
		this.queryUserCurrencys = queryUserCurrencys;
	}
	
	/** 兑换的时候的流水id */
	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

}
