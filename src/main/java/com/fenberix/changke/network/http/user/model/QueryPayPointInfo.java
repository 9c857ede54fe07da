/*
 * Describes one pay point: its id, a price, a quantity, a currency type and a description text.
 * All fields start null and are set only through the setters.
 */
package com.fenberix.changke.network.http.user.model;

/**
 * 功能：支付点信息
 * 
 */
public class QueryPayPointInfo {

	/** 支付点Id */
	private Long payPointId;

	/** 支付金额 */
	private Integer payMoney;

	/** 数量 */
	private Integer amount;

	/** 货币类型 */
	private String currencyType;

	/** 描述 */
	private String describe;

	@Override
	public String toString() {
		// Fields are printed in a different order from their declaration, with currencyType before
		// amount, so the currency label sits next to payMoney.
		StringBuilder out = new StringBuilder("QueryPayPointInfo:{");
		out.append("payPointId:").append(payPointId);
		out.append("|payMoney:").append(payMoney);
		out.append("|currencyType:").append(currencyType);
		out.append("|amount:").append(amount);
		out.append("|describe:").append(describe);
		out.append("}");
		return out.toString();
	}

	public Long getPayPointId() {
		return payPointId;
	}

	public void setPayPointId(Long payPointId) {
		this.payPointId = payPointId;
	}

	public Integer getPayMoney() {
		return payMoney;
	}

	/**
	 * The price is an Integer with no unit recorded here, so its scale depends on currencyType and
	 * on whoever fills it in.
	 */
	public void setPayMoney(Integer payMoney) {
		this.payMoney = payMoney;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

}
