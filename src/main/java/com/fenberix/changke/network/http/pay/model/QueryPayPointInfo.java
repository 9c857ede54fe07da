/*
 * Carries one pay point's fields: payPointId, money, currencyType, amount, ext and describe. Each
 * is held as a boxed number or a String, so an unset value stays null. Values go in and out only
 * through the paired getters and setters, with no checks or conversions between them.
 */
package com.fenberix.changke.network.http.pay.model;

public class QueryPayPointInfo {
    //支付点ID
    private Long payPointId;
    //金额
    private Integer money;
    //货币类型
    private String currencyType;
    //虚拟币数量
    private Integer amount;
    //扩展参数
    private String ext;
    //描述
    private String describe;

    /**
     * Builds a one-line summary of all six fields in declaration order, joined by "|" after a
     * "QueryPayPointInfo:{" prefix, and a null field prints as "null". For example, payPointId 7
     * with nothing else set gives
     * "QueryPayPointInfo:{payPointId:7|money:null|currencyType:null|amount:null|ext:null|describe:null}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QueryPayPointInfo:{");
        builder.append("payPointId:").append(payPointId);
        builder.append("|money:").append(money);
        builder.append("|currencyType:").append(currencyType);
        builder.append("|amount:").append(amount);
        builder.append("|ext:").append(ext);
        builder.append("|describe:").append(describe);
        builder.append("}");
        return builder.toString();
    }

    public Long getPayPointId() {
        return payPointId;
    }

    public void setPayPointId(Long payPointId) {
        this.payPointId = payPointId;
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

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

}
