/*
 * Holds one exchange record: the currency and amount spent, the currency and amount received, an
 * id and a creation time. It is a plain mutable bean with one getter and setter per field and no
 * validation, so every field may be null until it is set; toString joins all six fields into a
 * single line for logs.
 */
package com.fenberix.changke.network.http.currency.model;

/**
 * 获取兑换商品明细
 */
public class QueryExchangeDetail {

	/** 兑换id */
	private String transactionId;
	/** 消费币种 */
	private String currencyType;
	/** 兑换币种 */
	private String toCurrencyType;
	/** 消费数量 */
	private Integer amount;
	/** 兑换数量 */
	private Integer toAmount;
	/** 创建时间 */
	private Long createTime;
	
	@Override
	public String toString() {
		// Fields are joined as name:value pairs split by '|', and a null field prints as the text
		// null; e.g. with only transactionId t1 set the result is
		// QueryExchangeDetail:{transactionId:t1|currencyType:null|...|createTime:null}.
		StringBuffer sb = new StringBuffer();
		sb.append("QueryExchangeDetail:{");
		sb.append("transactionId:").append(transactionId);
		sb.append("|currencyType:").append(currencyType);
		sb.append("|toCurrencyType:").append(toCurrencyType);
		sb.append("|amount:").append(amount);
		sb.append("|toAmount:").append(toAmount);
		sb.append("|createTime:").append(createTime);
		sb.append("}");
		
		return sb.toString();
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getCurrencyType() {
		return currencyType;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public String getToCurrencyType() {
		return toCurrencyType;
	}

	public void setToCurrencyType(String toCurrencyType) {
		this.toCurrencyType = toCurrencyType;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public Integer getToAmount() {
		return toAmount;
	}

	public void setToAmount(Integer toAmount) {
		this.toAmount = toAmount;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	
}
