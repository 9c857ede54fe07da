package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询兑换明细
 */
public class QueryExchangeDetailsReq extends HttpBaseReq {

    private Integer page;

    private Integer pageSize;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
