package com.fenberix.changke.network.http.pay;

import com.fenberix.changke.network.http.pay.model.QueryPayDetail;

import java.util.List;

/** 支付明细返回 (/auth/pay/queryPayDetails): one page of the user's payments and their total number. */
public class QueryPayDetailsResp {

    private Long result;

    private String msg;

    private List<QueryPayDetail> queryPayDetails;

    private Long total;

    public Long getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<QueryPayDetail> getQueryPayDetails() {
        return queryPayDetails;
    }

    public Long getTotal() {
        return total;
    }
}
