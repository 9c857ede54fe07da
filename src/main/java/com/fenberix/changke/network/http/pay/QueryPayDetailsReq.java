package com.fenberix.changke.network.http.pay;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询充值明细
 */
public class QueryPayDetailsReq extends HttpBaseReq {

    private Integer page;

    private Integer pageSize;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
