package com.fenberix.changke.network.http.banner.model;

/**
 * Banner信息
 */
public class QueryBannerInfo {

    private Long bannerId;

    private String title;

    private String picUrl;

    private String linkUrl;
}
