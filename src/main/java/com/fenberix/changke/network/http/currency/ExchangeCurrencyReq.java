package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.network.http.HttpBaseReq;

/** 用户积分兑换余额请求 */
@SuppressWarnings("serial")
public class ExchangeCurrencyReq extends HttpBaseReq {

	private String currencyType; // 兑换前的货币类型
	/**
	 * Boxed, so it is null when no amount was set.
	 */
	private Integer amount; // 兑换金额
	private String toCurrencyType; // 兑换为的货币类型

	/**
	 * fenberixId comes from HttpBaseReq. Fields are joined with '|', and unset ones, including a null
	 * amount, print as "null".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("ExchangeCurrencyReq:{");
		builder.append("fenberixId:").append(fenberixId);
		builder.append("|currencyType:").append(currencyType);
		builder.append("|amount:").append(amount);
		builder.append("|toCurrencyType:").append(toCurrencyType);
		builder.append("}");
		return builder.toString();
	}

	/** 兑换前的货币类型 */
	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	/** 兑换金额 */
	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	/** 兑换为的货币类型 */
	public String getToCurrencyType() {
		return toCurrencyType;
	}

	public void setToCurrencyType(String toCurrencyType) {
		this.toCurrencyType = toCurrencyType;
	}
}
