/*
 * Describes one withdrawal point: the money it yields for a given amount of a currency, plus an id
 * and a description. It is a mutable bean with paired accessors and no checks, so any field can be
 * null.
 */
package com.fenberix.changke.network.http.currency.model;

/**
 * 提现点信息
 */
public class QueryExtractPointInfo {

	/** 提现点id */
	private Long extractPointId;
	/** 换取金额 */
	private Integer money;
	/** 币种 */
	private String currencyType;
	/** 数量 */
	private Integer amount;
	/** 描述 */
	private String describe;
	
	
	@Override
	public String toString() {
		// Uses the same name:value|... layout as the other models here, and unset fields print as
		// null; e.g. with only money 10 set it gives
		// QueryExtractPointInfo:{extractPointId:null|money:10|...}.
		StringBuilder sb = new StringBuilder();
		sb.append("QueryExtractPointInfo:{");
		sb.append("extractPointId:").append(extractPointId);
		sb.append("|money:").append(money);
		sb.append("|currencyType:").append(currencyType);
		sb.append("|amount:").append(amount);
		sb.append("|describe:").append(describe);
		sb.append("}");
		return sb.toString();
	}
	
	public Long getExtractPointId() {
		return extractPointId;
	}

	public void setExtractPointId(Long extractPointId) {
		this.extractPointId = extractPointId;
	}

	public Integer getMoney() {
		return money;
	}

	public void setMoney(Integer money) {
		this.money = money;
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
