/*
 * Builds and posts search requests: the tag list, paged search results and a fuzzy text lookup.
 * Each method fills its request and takes a new message id for the header. It then registers a
 * timeout for that id with an empty response of the matching type and posts the request on the
 * default EventBus. Only the results search carries the user id.
 */
package com.fenberix.changke.logic;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.home.QueryTagReq;
import com.fenberix.changke.net.protocol.home.QueryTagResp;
import com.fenberix.changke.net.protocol.home.SearchReq;
import com.fenberix.changke.net.protocol.home.SearchResp;
import com.fenberix.changke.net.protocol.home.SearchTextLikeReq;
import com.fenberix.changke.net.protocol.home.SearchTextLikeResp;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索逻辑处理类
 */

public class SearchLogic {
    /**
     * Prefix for the debug log in the fuzzy lookup.
     */
    private static String TAG = SearchLogic.class.getSimpleName();

    /**
     * 获取标签列表
     */
    public static void queryTagList(int type, int limit) {
        QueryTagReq queryTagReq = new QueryTagReq();
        // The int is narrowed to a byte, so only -128 to 127 pass unchanged; 200, for example, is
        // sent as -56.
        queryTagReq.setType((byte) type);
        // Always the first page; only the count varies, through limit.
        queryTagReq.setPage(0);
        queryTagReq.setLength(limit);

        byte mid = MidUtil.getMsgId();
        queryTagReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryTagReq),
                TlvUtil.getMsgCode(queryTagReq), mid));
        TimeoutUtil.createTimeoutEvent(mid, new QueryTagResp());
        EventBus.getDefault().post(queryTagReq);
    }

    /**
     * 搜索结果内容
     */
    public static void searchContentRequest(Byte type, int page, String searchWord) {
        SearchReq searchReq = new SearchReq();
        searchReq.setType(type);
        searchReq.setUserId(AccountManager.getInstance().getUserId());
        searchReq.setSearchWord(searchWord);
        searchReq.setPage(page);
        // Results come ten at a time; the page argument picks which ten.
        searchReq.setLength(10);

        byte msgId = MidUtil.getMsgId();
        searchReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(searchReq),
                TlvUtil.getMsgCode(searchReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SearchResp());
        EventBus.getDefault().post(searchReq);
    }

    /**
     * 模糊查询
     */
    public static void searchTextLikeRequest(String searchText, int type) {
        SearchTextLikeReq searchTextLikeReq = new SearchTextLikeReq();
        searchTextLikeReq.setSearchText(searchText);
        searchTextLikeReq.setType((byte) type);
        // Logs the raw search text at debug level before the request is sent.
        LogUtils.d(TAG + "   searchTextLikeRequest: " + searchText);

        byte msgId = MidUtil.getMsgId();
        searchTextLikeReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(searchTextLikeReq),
                TlvUtil.getMsgCode(searchTextLikeReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SearchTextLikeResp());
        EventBus.getDefault().post(searchTextLikeReq);
    }
}
