/*
 * Request for a page of rooms, filtered by queryRoomType and anchorId, with paging held in page
 * and pageSize. page starts at 0 and pageSize at 8 unless their setters replace them, while
 * queryRoomType and anchorId start null. toString prints the inherited fenberixId and token ahead
 * of these four fields.
 */
package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 请求房间列表
 */
public class QueryRoomsReq extends HttpBaseReq {
    //查询房间的类型
    private String queryRoomType;
    //主播id
    private Long anchorId;
    //第几页
    private Integer page = 0;
    //每页最大数量
    private Integer pageSize = 8;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QueryRoomsReq:{");
        builder.append("fenberixId:").append(fenberixId);
        builder.append("|token:").append(token);
        builder.append("|queryRoomType:").append(queryRoomType);
        builder.append("|anchorId:").append(anchorId);
        builder.append("|page:").append(page);
        builder.append("|pageSize:").append(pageSize);
        builder.append("}");
        return builder.toString();
    }

    public String getQueryRoomType() {
        return queryRoomType;
    }

    public void setQueryRoomType(String queryRoomType) {
        this.queryRoomType = queryRoomType;
    }

    public Long getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(Long anchorId) {
        this.anchorId = anchorId;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * No range check: a negative page or a null is stored as given, and null replaces the default
     * 0.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * As with setPage, any value is stored unchecked, and null drops the default 8.
     */
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
