package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询提现档位
 */
public class QueryExtractPointsReq extends HttpBaseReq {

    private Integer page;

    private Integer pageSize;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
