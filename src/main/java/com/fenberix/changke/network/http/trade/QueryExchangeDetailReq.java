/*
 * Has the same paging request shape as the cash-out and recharge queries, applied to exchange
 * records: base identity fields plus page and pageSize, logged with fenberixId and token.
 */
package com.fenberix.changke.network.http.trade;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 兑换记录查询请求
 *
 */
public class QueryExchangeDetailReq extends HttpBaseReq {
    /**
     * Unless the setters are called, the request asks for page 0 with pageSize 8; null values are
     * accepted and printed as null.
     */
    private Integer page = 0;
    private Integer pageSize = 8;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("QueryExchangeDetailReq:{");
        strBuilder.append("fenberixId:").append(this.fenberixId);
        strBuilder.append("|token:").append(this.token);
        strBuilder.append("|page:").append(this.page);
        strBuilder.append("|pageSize:").append(this.pageSize);
        return strBuilder.append("}").toString();
    }
}
