package com.fenberix.changke.network.http.mv;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询上一个/下一个MV
 */
public class QueryUpAndDownMVsReq extends HttpBaseReq {

    private Long mvId;

    private Integer type;

    public void setMvId(Long mvId) {
        this.mvId = mvId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
