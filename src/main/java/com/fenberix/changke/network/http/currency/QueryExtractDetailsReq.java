package com.fenberix.changke.network.http.currency;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询提现明细
 */
public class QueryExtractDetailsReq extends HttpBaseReq {

    private Integer page;

    private Integer pageSize;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
