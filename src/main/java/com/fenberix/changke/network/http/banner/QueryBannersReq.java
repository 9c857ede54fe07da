/*
 * Paging request for banners that adds banner type, page and page size to the user fields
 * inherited from HttpBaseReq. toString gives a readable dump of every field for logs.
 */
package com.fenberix.changke.network.http.banner;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 请求对象
 */
public class QueryBannersReq extends HttpBaseReq {

    /**
     * banner的类型
     */
    private String bannerType = "1";
    /**
     * 页码数
     */
    private Integer page = 0;
    /**
     * 每页大小
     */
    private Integer pageSize = 8;


    /**
     * fenberixId, token and osType come from HttpBaseReq. Unless changed, the request asks for page
     * 0, 8 items per page, banner type "1".
     */
    @Override
    public String toString() {
        // Inherited and own fields are interleaved into one pipe-separated string, and the token
        // is printed in full.
        StringBuffer stringBuffer = new StringBuffer("QueryBannersReq:{");
        stringBuffer.append("fenberixId:").append(fenberixId);
        stringBuffer.append("|token:").append(token);
        stringBuffer.append("|bannerType:").append(bannerType);
        stringBuffer.append("|osType:").append(osType);
        stringBuffer.append("|page:").append(page);
        stringBuffer.append("|pageSize:").append(pageSize);
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * Both paging fields are boxed, so null can be set. toString then prints null for that field.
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
