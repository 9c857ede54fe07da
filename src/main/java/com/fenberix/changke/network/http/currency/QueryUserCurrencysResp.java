/*
 * Response to a balance query. It carries a result code that defaults to ResultCode.OK, an error
 * message and the user's list of currency balances, joined by toString for logging.
 */
package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.currency.model.QueryUserCurrency;

import java.util.List;

/** 查询余额返回 */
@SuppressWarnings("serial")
public class QueryUserCurrencysResp {

	/**
	 * Starts at ResultCode.OK, so a response that is never given a result reads as success.
	 */
	private Long result = ResultCode.OK; // 返回结果码（0：成功）
	private String msg; // 返回消息（错误信息）
	private List<QueryUserCurrency> queryUserCurrencys; // 查询用户余额基础类

	@Override
	public String toString() {
		// Output has the form QueryUserCurrencysResp:{result:...|msg:...|queryUserCurrencys:...},
		// and a null list prints as "null".
		StringBuffer buffer = new StringBuffer("QueryUserCurrencysResp:{");
		buffer.append("result:").append(result);
		buffer.append("|msg:").append(msg);
		buffer.append("|queryUserCurrencys:").append(queryUserCurrencys);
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

	/** 返回消息（错误信息） */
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
	 * Stores the list reference as given, so later changes by the caller show here.
	 */
	public void setQueryUserCurrencys(List<QueryUserCurrency> queryUserCurrencys) {
		this.queryUserCurrencys = queryUserCurrencys;
	}


}
