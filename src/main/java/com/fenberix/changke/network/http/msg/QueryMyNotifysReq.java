package com.fenberix.changke.network.http.msg;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询我的通知
 */
public class QueryMyNotifysReq extends HttpBaseReq {

    private Integer page;

    private Integer pageSize;

    private String pushType;

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
