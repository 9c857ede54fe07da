package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：搜索歌手
 */
public class SearchSingersReq extends HttpBaseReq {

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
