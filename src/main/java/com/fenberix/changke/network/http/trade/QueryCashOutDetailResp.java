/*
 * Holds one page of cash-out records returned by a query, together with a result code, a message
 * and a sum, and prints them in key=value form.
 */
package com.fenberix.changke.network.http.trade;

import com.fenberix.changke.common.ResultCode;
import com.fenberix.changke.network.http.trade.model.ExtractCashRecord;

import java.util.List;

/**
 * 提现纪录查询响应
 */
public class QueryCashOutDetailResp {
    /**
     * Starts at ResultCode.SUCCESS, so an instance whose result is never set reports success; the
     * exchange response class leaves its result null instead.
     */
    private Long result = ResultCode.SUCCESS;
    private String msg;
    private List<ExtractCashRecord> recordList;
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

    public List<ExtractCashRecord> getRecordList() {
        return recordList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setRecordList(List<ExtractCashRecord> recordList) {
        this.recordList = recordList;
    }

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryCashOutDetailResp{");
        sb.append("result=").append(result);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", recordList=").append(recordList);
        sb.append(", sum=").append(sum);
        sb.append('}');
        return sb.toString();
    }
}
