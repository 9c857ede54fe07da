package com.fenberix.changke.network.http.user.model;

/**
 * 用户配置项: value "1" on, "0" off.
 */
public class QueryUserConfigInfo {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
