/*
 * Holds the share-link query URL, built by appending a fixed path to AppConfig's base URL once, at
 * class initialization, so later base-URL changes don't reach it.
 */
package com.fenberix.changke.network.http.find;

import com.fenberix.changke.config.AppConfig;

/**
 * 发现相关的HTTP请求接口链接
 */
public final class FindMethods {
    private FindMethods() {
    }

    private static final String BASE_URL = AppConfig.getInstance().getBaseUrl(); //base url
    /**
     * 链接:{BASE_URL}/find/queryShareUrl
     */
    public static final String QUERY_SHARE = BASE_URL + "/find/queryShareUrl";
}
