package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询MV评论列表
 */
public class QueryMVReplysReq extends HttpBaseReq {

    private Long mvId;

    private Integer page;

    private Integer pageSize;

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
