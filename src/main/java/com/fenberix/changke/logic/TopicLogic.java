/*
 * Builds and posts requests about a topic, identified by its theme id: the media under it, its
 * details and its ranking list. Each method fills the request and takes a new message id for the
 * header. It then registers a timeout for that id with an empty response of the matching type and
 * posts the request on the default EventBus. The media and ranking queries also carry the
 * signed-in user's id and are paged by the caller; the details query sends only the theme id.
 */
package com.fenberix.changke.logic;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.home.QueryRankingFindListReq;
import com.fenberix.changke.net.protocol.home.QueryRankingFindListResp;
import com.fenberix.changke.net.protocol.media.MediaThemeListReq;
import com.fenberix.changke.net.protocol.media.MediaThemeListResp;
import com.fenberix.changke.net.protocol.media.QueryThemeInfoReq;
import com.fenberix.changke.net.protocol.media.QueryThemeInfoResp;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 关于topic的
 */

public class TopicLogic {
    private static String TAG = TopicLogic.class.getSimpleName();
    /**
     * 获取topic下的媒体列表
     */
    public static void getMediaForTopicList(long themeId, int page, int length) {
        MediaThemeListReq mediaThemeListReq = new MediaThemeListReq();
        mediaThemeListReq.setThemeId(themeId);
        mediaThemeListReq.setPage(page);
        // The caller's length becomes the page size; nothing here limits it, so zero or negative
        // values are sent as given.
        mediaThemeListReq.setPageSize(length);
        mediaThemeListReq.setUserId(AccountManager.getInstance().getUserId());

        byte msgId = MidUtil.getMsgId();
        mediaThemeListReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(mediaThemeListReq),
                TlvUtil.getMsgCode(mediaThemeListReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new MediaThemeListResp());
        EventBus.getDefault().post(mediaThemeListReq);
    }

    /**
     * 获取topic的详情
     */
    public static void getThemeInfo(long themeId) {

        QueryThemeInfoReq queryThemeInfoReq = new QueryThemeInfoReq();
        // Only the theme id is set: no user id and no paging.
        queryThemeInfoReq.setThemeId(themeId);

        byte mid = MidUtil.getMsgId();
        queryThemeInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryThemeInfoReq),
                TlvUtil.getMsgCode(queryThemeInfoReq), mid));
        TimeoutUtil.createTimeoutEvent(mid, new QueryThemeInfoResp());
        EventBus.getDefault().post(queryThemeInfoReq);
    }

    /**
     * 获取topic的排行榜
     */
    public static void getTopicList(long themeId, int page, int length) {
        QueryRankingFindListReq queryRankingFindListReq = new QueryRankingFindListReq();
        queryRankingFindListReq.setThemeId(themeId);
        queryRankingFindListReq.setPage(page);
        // Unlike the media list, this request takes the count through setLength rather than
        // setPageSize.
        queryRankingFindListReq.setLength(length);
        queryRankingFindListReq.setUserId(AccountManager.getInstance().getUserId());

        byte mid = MidUtil.getMsgId();
        queryRankingFindListReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryRankingFindListReq),
                TlvUtil.getMsgCode(queryRankingFindListReq), mid));
        TimeoutUtil.createTimeoutEvent(mid, new QueryRankingFindListResp());
        EventBus.getDefault().post(queryRankingFindListReq);
    }
}
