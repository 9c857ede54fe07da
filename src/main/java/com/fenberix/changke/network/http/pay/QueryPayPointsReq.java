package com.fenberix.changke.network.http.pay;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询充值档位
 */
public class QueryPayPointsReq extends HttpBaseReq {

    private String payType;

    private Integer page;

    private Integer pageSize;

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
