/*
 * Defines five video query kinds as "0" to "4" and a check that a value is one of them.
 */
package com.fenberix.changke.network.http.type;

import com.fenberix.changke.utils.StringUtil;

/**
 *	查询视频的类型
 */
public class QueryMVType {
    /*
 * 所有视频
 */
    public static final String ALL = "0";
    /*
 * 当日推荐
 */
    public static final String RECOMMEND = "1";
    /*
 * 已演
 */
    public static final String PLAYED = "2";
    /*
 * 主播
 */
    public static final String ANCHOR = "3";
    /**
     * 关注
     */
    public static final String FOCUS = "4";

    /**
     * FOCUS is "4" here but "2" in QueryRoomType, while ANCHOR is "3" in both, so the same string
     * can select a different query kind depending on which class checks it.
     */
    public static boolean legal(String type) {
        if (StringUtil.equals(ALL, type)) {
            return true;
        }
        if (StringUtil.equals(RECOMMEND, type)) {
            return true;
        }
        if (StringUtil.equals(PLAYED, type)) {
            return true;
        }
        if (StringUtil.equals(ANCHOR, type)) {
            return true;
        }
        if (StringUtil.equals(FOCUS, type)) {
            return true;
        }
        return false;
    }
}
