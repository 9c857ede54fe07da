package com.fenberix.changke.network.http.song;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：查询歌曲标签
 */
public class QuerySongTagsReq extends HttpBaseReq {

    private Integer pageSize;

    private Integer page;

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
