/*
 * Plain data holder for one cash-out record, with a getter and setter for each field and a
 * toString that quotes the string fields.
 */
package com.fenberix.changke.network.http.trade.model;

/**
 * 提现记录
 */
public class ExtractCashRecord {

    private Long fenberixId;
    private String transactionId;
    /**
     * The amount is a Long while exchangeAmount is an Integer, so a value above Integer.MAX_VALUE
     * (2147483647) fits here but not in exchangeAmount.
     */
    private Long amount;
    /**
     * Stored as a bare Integer, with no check against any set of allowed values.
     */
    private Integer cashType;
    private Integer exchangeAmount;
    private String remark;
    /**
     * Kept as a string, so this class neither parses nor checks its format.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }


    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Integer getCashType() {
        return cashType;
    }

    public void setCashType(Integer cashType) {
        this.cashType = cashType;
    }

    public Integer getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(Integer exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null transactionId
        // prints as 'null' while a null amount prints as null.
        final StringBuilder sb = new StringBuilder("ExtractCashRecord{");
        sb.append("fenberixId=").append(fenberixId);
        sb.append(", transactionId='").append(transactionId).append('\'');
        sb.append(", amount=").append(amount);
        sb.append(", cashType=").append(cashType);
        sb.append(", exchangeAmount=").append(exchangeAmount);
        sb.append(", remark='").append(remark).append('\'');
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
