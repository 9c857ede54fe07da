package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询MV详情
 */
public class QueryMVDetailReq extends HttpBaseReq {

    private Long mvId;

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }
}
