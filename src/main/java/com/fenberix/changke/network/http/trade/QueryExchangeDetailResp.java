/*
 * Holds the exchange records of one query page with their result code, message and sum, and prints
 * them as pipe-separated name:value pairs.
 */
package com.fenberix.changke.network.http.trade;

import com.fenberix.changke.network.http.trade.model.ExchangeDetail;

import java.util.List;

/**
 * 兑换记录查询响应
 */
public class QueryExchangeDetailResp {
    /**
     * Has no default, so result stays null until setResult is called, unlike
     * QueryCashOutDetailResp, which starts at ResultCode.SUCCESS.
     */
    private Long result;
    private String msg;
    private List<ExchangeDetail> details;
    private Long sum;

    public Long getResult() {
        return result;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ExchangeDetail> getDetails() {
        return details;
    }

    public void setDetails(List<ExchangeDetail> details) {
        this.details = details;
    }

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("QueryExchangeDetailResp:{");
        strBuilder.append("result:").append(this.result);
        strBuilder.append("|msg:").append(this.msg);
        // The list is printed through its own toString, so each ExchangeDetail appears as its own
        // toString returns it; a null list prints null.
        strBuilder.append("|details:").append(this.details);
        strBuilder.append("|sum:").append(this.sum);
        return strBuilder.append("}").toString();
    }
}
