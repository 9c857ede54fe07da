package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：搜索歌曲
 */
public class SearchSongsReq extends HttpBaseReq {

    private String keyword;

    private Integer pageSize;

    private Integer page;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
