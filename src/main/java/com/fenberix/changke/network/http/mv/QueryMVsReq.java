package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询MV列表 (queryMVType "3" one anchor's MVs, "4" MVs of the users I follow)
 */
public class QueryMVsReq extends HttpBaseReq {

    private String queryMVType;

    private Long toFenberixId;

    private Integer page;

    private Integer pageSize;

    public void setQueryMVType(String queryMVType) {
        this.queryMVType = queryMVType;
    }

    public void setToFenberixId(Long toFenberixId) {
        this.toFenberixId = toFenberixId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
