package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：按关键字搜索用户
 */
public class SearchUsersReq extends HttpBaseReq {

    private String keyword;

    private Integer page;

    private Integer pageSize;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
