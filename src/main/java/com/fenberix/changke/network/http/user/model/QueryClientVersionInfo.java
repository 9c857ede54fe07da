package com.fenberix.changke.network.http.user.model;

/**
 * 客户端最新版本信息: enforce "1" = the update cannot be skipped.
 */
public class QueryClientVersionInfo {

    /** 版本号 */
    private int vcode;

    private String enforce;

    /** 更新说明 */
    private String desc;

    /** 安装包地址 */
    private String url;

    public int getVcode() {
        return vcode;
    }

    public String getEnforce() {
        return enforce;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
