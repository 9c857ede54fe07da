/*
 * Paged request for gifts of one type. The defaults of type "1", page 0 and 8 per page mean a
 * fresh instance already asks for the first page.
 */
package com.fenberix.changke.network.http.gift;

import com.fenberix.changke.network.http.HttpBaseReq;

public class QueryGiftsReq extends HttpBaseReq {
    /** 礼物类型 */
    private String giftType = "1";
    /** 分页页码，从0开始 */
    private Integer page = 0;
    /** 每页条数 */
    private Integer pageSize = 8;

    @Override
    public String toString() {
        // Includes the inherited fenberixId but not the inherited token.
        StringBuffer sb = new StringBuffer();
        sb.append("QueryItemsReq:{");
        sb.append("fenberixId:").append(fenberixId);
        sb.append("|giftType:").append(giftType);
        sb.append("|page:").append(page);
        sb.append("|pageSize:").append(pageSize);
        sb.append("}");
        return sb.toString();
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * Zero-based: with pageSize 8, page 2 is the third page.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
