/*
 * Builds the requests for works, comments, likes, follows, rankings, tags and uploads, and sends
 * none of them directly. Each method fills a protocol request, usually with the current user id
 * from AccountManager, then takes a message id from MidUtil, stamps a TLV header built from the
 * request's module id, message code and that id, and registers a timeout under the same id with an
 * empty response of the matching type. Only then is the request posted to the default EventBus, so
 * a new method must keep this order and pair each request with its own response type. Replies come
 * back asynchronously; no method returns a result.
 */
package com.fenberix.changke.logic;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.home.QueryRankingFindReq;
import com.fenberix.changke.net.protocol.home.QueryRankingFindResp;
import com.fenberix.changke.net.protocol.home.QueryRankingReq;
import com.fenberix.changke.net.protocol.home.QueryRankingResp;
import com.fenberix.changke.net.protocol.home.QueryThemeReq;
import com.fenberix.changke.net.protocol.home.QueryThemeResp;
import com.fenberix.changke.net.protocol.media.ConcernReq;
import com.fenberix.changke.net.protocol.media.ConcernResp;
import com.fenberix.changke.net.protocol.media.DelMediaReq;
import com.fenberix.changke.net.protocol.media.DelMediaResp;
import com.fenberix.changke.net.protocol.media.MediaInformReq;
import com.fenberix.changke.net.protocol.media.MediaInformResp;
import com.fenberix.changke.net.protocol.media.MediaListReq;
import com.fenberix.changke.net.protocol.media.MediaListResp;
import com.fenberix.changke.net.protocol.media.MediaPlayReq;
import com.fenberix.changke.net.protocol.media.MediaPlayResp;
import com.fenberix.changke.net.protocol.media.MediaTransmitReq;
import com.fenberix.changke.net.protocol.media.MediaTransmitResp;
import com.fenberix.changke.net.protocol.media.QueryCommentReq;
import com.fenberix.changke.net.protocol.media.QueryCommentResp;
import com.fenberix.changke.net.protocol.media.QueryMediaInfoReq;
import com.fenberix.changke.net.protocol.media.QueryMediaInfoResp;
import com.fenberix.changke.net.protocol.media.SetCommentReq;
import com.fenberix.changke.net.protocol.media.SetCommentResp;
import com.fenberix.changke.net.protocol.media.UpCommentLikeReq;
import com.fenberix.changke.net.protocol.media.UpCommentLikeResp;
import com.fenberix.changke.net.protocol.media.UpMediaLikeReq;
import com.fenberix.changke.net.protocol.media.UpMediaLikeResp;
import com.fenberix.changke.net.protocol.upload.ReleaseMediaReq;
import com.fenberix.changke.net.protocol.upload.ReleaseMediaResp;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 作品相关 Logic
 */
public class MediaLogic {
    private static String TAG = MediaLogic.class.getSimpleName();

    /**
     * 发表评论
     *
     * @param mediaId 作品ID
     * @param content 评论内容
     */
    public static void addComment(Long mediaId, long accusedUserId, String content) {
        // Posts a comment on mediaId from the current user.
        SetCommentReq setCommentReq = new SetCommentReq();
        setCommentReq.setUserId(AccountManager.getInstance().getUserId());
        setCommentReq.setMediaId(mediaId);
        // accusedUserId is stored as the toUserId, the user the comment is addressed to.
        setCommentReq.setToUserId(accusedUserId);
        setCommentReq.setContent(content);


        // The same message id goes into the header and the timeout, which links this request with
        // its expected SetCommentResp.
        Byte msgid = MidUtil.getMsgId();
        setCommentReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(setCommentReq), TlvUtil.getMsgCode(setCommentReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new SetCommentResp());
        EventBus.getDefault().post(setCommentReq);

    }

    /**
     * 关注取关 用户
     *
     * @param type          关注操作类型
     * @param userConcernId 被操作用户Id（被关注的人）
     */
    public static void concernUser(int type, long userConcernId) {
        // Follows or unfollows one user; type picks the operation and is sent as given.
        ConcernReq concernReq = new ConcernReq();
        // The acting user is always the logged-in user, and the target is set through the
        // plural-named setter with a single id.
        concernReq.setFenberixId(AccountManager.getInstance().getUserId());
        concernReq.setFenberixIds(userConcernId);
        concernReq.setType(type);


        Byte msgid = MidUtil.getMsgId();
        concernReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(concernReq), TlvUtil.getMsgCode(concernReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new ConcernResp());
        EventBus.getDefault().post(concernReq);
    }

    /**
     * 删除 对应媒体
     */
    public static void delItemMedia(long id, Byte type) {
        // Sends a delete for id with a caller-chosen type; delMedia is the same call with the type
        // fixed at 1.
        DelMediaReq delMediaReq = new DelMediaReq();
        delMediaReq.setUserId(AccountManager.getInstance().getUserId());
        delMediaReq.setId(id);
        delMediaReq.setType(type);


        Byte msgid = MidUtil.getMsgId();
        delMediaReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(delMediaReq), TlvUtil.getMsgCode(delMediaReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new DelMediaResp());
        EventBus.getDefault().post(delMediaReq);
    }

    /**
     * 删除作品
     */
    public static void delMedia(long id) {
        DelMediaReq delMediaReq = new DelMediaReq();
        delMediaReq.setUserId(AccountManager.getInstance().getUserId());
        delMediaReq.setId(id);
        // Type 1 is fixed here, so delMedia(42) builds the same request as delItemMedia(42, (byte)
        // 1).
        delMediaReq.setType((byte) 1);


        Byte msgid = MidUtil.getMsgId();
        delMediaReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(delMediaReq), TlvUtil.getMsgCode(delMediaReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new DelMediaResp());
        EventBus.getDefault().post(delMediaReq);
    }

    /**
     * 转发作品日志记录
     */
    public static void forwardMy(Long mediaId, int type) {
        // Reports that the current user forwarded a work, with the forward type given by the
        // caller.
        MediaTransmitReq mediaTransmitReq = new MediaTransmitReq();
        mediaTransmitReq.setMediaId(mediaId);
        mediaTransmitReq.setUserId(AccountManager.getInstance().getUserId());
        // The int type is cast to byte, so only -128 to 127 pass through unchanged.
        mediaTransmitReq.setType((byte) type);


        Byte msgid = MidUtil.getMsgId();
        mediaTransmitReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(mediaTransmitReq), TlvUtil.getMsgCode(mediaTransmitReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new MediaTransmitResp());
        EventBus.getDefault().post(mediaTransmitReq);
    }

    /**
     * 请求发现 列表
     */
    public static void loadHomeDiscoverList(int page, int length) {
        // Pages the discover list by page and length and attaches the current user id.
        QueryRankingFindReq queryRankingFindReq = new QueryRankingFindReq();
        queryRankingFindReq.setPage(page);
        queryRankingFindReq.setLength(length);
        queryRankingFindReq.setUserId(AccountManager.getInstance().getUserId());

        Byte msgid = MidUtil.getMsgId();
        queryRankingFindReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryRankingFindReq), TlvUtil.getMsgCode(queryRankingFindReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new QueryRankingFindResp());
        EventBus.getDefault().post(queryRankingFindReq);
    }

    /**
     * 请求用户作品列表
     *
     * @param type    列表类型
     * @param fenberixId 目标用户Id，为 0 时使用当前用户
     */
    public static void loadLikeVideoList(byte type, int page, int pageSize, long fenberixId) {
        // Loads a user's list of works; type chooses which list.
        MediaListReq mediaListReq = new MediaListReq();
        mediaListReq.setType(type);
        mediaListReq.setPage(page);
        mediaListReq.setPageSize(pageSize);
        // A fenberixId of 0 means the current user: with a logged-in id of 7, calls passing 0 and
        // 7 build the same request.
        mediaListReq.setTargetUserId(fenberixId == 0 ? AccountManager.getInstance().getUserId() : fenberixId);
        // The requester is always the current user, even when another user's list is loaded.
        mediaListReq.setUserId(AccountManager.getInstance().getUserId());

        Byte msgid = MidUtil.getMsgId();
        mediaListReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(mediaListReq), TlvUtil.getMsgCode(mediaListReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new MediaListResp());
        EventBus.getDefault().post(mediaListReq);
    }

    /**
     * 请求热门列表
     *
     * @param type 排行类型
     */
    public static void loadVideoList(byte type, int page, int length) {
        // Ranking request paged by page and length; type chooses the ranking.
        QueryRankingReq queryRankingReq = new QueryRankingReq();
        queryRankingReq.setType(type);
        queryRankingReq.setPage(page);
        queryRankingReq.setLength(length);
        queryRankingReq.setUserId(AccountManager.getInstance().getUserId());

        Byte msgid = MidUtil.getMsgId();
        queryRankingReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryRankingReq), TlvUtil.getMsgCode(queryRankingReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new QueryRankingResp());
        EventBus.getDefault().post(queryRankingReq);
    }

    /**
     * 点赞评论
     *
     * @param commentId 评论ID
     * @param isLike    点赞操作
     */
    public static void praiseComment(long commentId, int isLike) {
        // Likes or unlikes a comment as the current user.
        UpCommentLikeReq upCommentLikeReq = new UpCommentLikeReq();
        upCommentLikeReq.setUserId(AccountManager.getInstance().getUserId());
        upCommentLikeReq.setCommentId(commentId);
        // isLike is cast to byte before it is sent, so callers must keep it within byte range.
        upCommentLikeReq.setIsLike((byte) isLike);

        Byte msgid = MidUtil.getMsgId();
        upCommentLikeReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(upCommentLikeReq), TlvUtil.getMsgCode(upCommentLikeReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new UpCommentLikeResp());
        EventBus.getDefault().post(upCommentLikeReq);
    }

    /**
     * 点赞作品
     *
     * @param isLike 点赞操作
     */
    public static void praiseMedia(Long mediaId, int isLike) {
        // Likes or unlikes a work; apart from the id field it is built the same way as
        // praiseComment.
        UpMediaLikeReq upMediaLikeReq = new UpMediaLikeReq();
        upMediaLikeReq.setMediaId(mediaId);
        upMediaLikeReq.setUserId(AccountManager.getInstance().getUserId());
        upMediaLikeReq.setIsLike((byte) isLike);

        Byte msgid = MidUtil.getMsgId();
        upMediaLikeReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(upMediaLikeReq), TlvUtil.getMsgCode(upMediaLikeReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new UpMediaLikeResp());
        EventBus.getDefault().post(upMediaLikeReq);
    }

    /**
     * 查询对应作品评论
     *
     * @param mediaId  作品Id
     */
    public static void queryCommentList(Long mediaId, int page) {
        // Loads one page of comments for a work.
        QueryCommentReq queryCommentReq = new QueryCommentReq();
        queryCommentReq.setMediaId(mediaId);
        queryCommentReq.setUserId(AccountManager.getInstance().getUserId());
        queryCommentReq.setPage(page);
        // The page size is fixed at 20 and the sort type at 1; callers control only the page
        // number.
        queryCommentReq.setPageSize(20);
        queryCommentReq.setSortType(1);

        Byte msgid = MidUtil.getMsgId();
        queryCommentReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryCommentReq), TlvUtil.getMsgCode(queryCommentReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new QueryCommentResp());
        EventBus.getDefault().post(queryCommentReq);
    }

    /**
     * 查询作品信息
     */
    public static void queryMediaInfo(Long mediaId) {
        QueryMediaInfoReq mediaInfoReq = new QueryMediaInfoReq();
        mediaInfoReq.setUserId(AccountManager.getInstance().getUserId());
        mediaInfoReq.setMediaId(mediaId);

        Byte msgid = MidUtil.getMsgId();
        mediaInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(mediaInfoReq), TlvUtil.getMsgCode(mediaInfoReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new QueryMediaInfoResp());
        EventBus.getDefault().post(mediaInfoReq);
    }

    /**
     * 请求获取 标签
     */
    public static void queryThemeTag(int length, int page) {
        // Tag requests are the only ones here that carry no user id, so they do not depend on
        // AccountManager state.
        QueryThemeReq queryThemeReq = new QueryThemeReq();
        queryThemeReq.setLength(length);
        queryThemeReq.setPage(page);

        Byte msgid = MidUtil.getMsgId();
        queryThemeReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryThemeReq), TlvUtil.getMsgCode(queryThemeReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new QueryThemeResp());
        EventBus.getDefault().post(queryThemeReq);
    }

    /**
     * 举报作品
     *
     * @param mediaId       作品ID
     * @param accusedUserId 被举报用户的Id
     */
    public static void reportMedia(Long mediaId, long accusedUserId) {
        // Reports a work; the accused user goes into mediaUserId and the reporter is the current
        // user.
        MediaInformReq mediaInformReq = new MediaInformReq();
        mediaInformReq.setMediaId(mediaId);
        mediaInformReq.setMediaUserId(accusedUserId);
        mediaInformReq.setUserId(AccountManager.getInstance().getUserId());

        Byte msgid = MidUtil.getMsgId();
        mediaInformReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(mediaInformReq), TlvUtil.getMsgCode(mediaInformReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new MediaInformResp());
        EventBus.getDefault().post(mediaInformReq);
    }

    /**
     * 上报视频播放
     *
     * @param mediaId 媒体ID
     */
    public static void reportMv(Long mediaId) {
        // Builds exactly the same request as updataPlayCount, a MediaPlayReq with the work id and
        // the current user.
        MediaPlayReq mediaPlayReq = new MediaPlayReq();
        mediaPlayReq.setMediaId(mediaId);
        mediaPlayReq.setUserId(AccountManager.getInstance().getUserId());

        Byte msgid = MidUtil.getMsgId();
        mediaPlayReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(mediaPlayReq), TlvUtil.getMsgCode(mediaPlayReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new MediaPlayResp());
        EventBus.getDefault().post(mediaPlayReq);
    }

    /**
     * 更新作品播放量
     */
    public static void updataPlayCount(Long mediaId) {
        // Identical to reportMv: same request type, same fields and same expected MediaPlayResp.
        MediaPlayReq mediaPlayReq = new MediaPlayReq();
        mediaPlayReq.setMediaId(mediaId);
        mediaPlayReq.setUserId(AccountManager.getInstance().getUserId());

        Byte msgid = MidUtil.getMsgId();
        mediaPlayReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(mediaPlayReq), TlvUtil.getMsgCode(mediaPlayReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new MediaPlayResp());
        EventBus.getDefault().post(mediaPlayReq);
    }

    /**
     * 上传作品
     */
    public static void uploadWork(String mediaUrl, String coverUrl, String description, int lengthTime, int width, int length,List<String> themes) {
        // Publishes a work after its files are uploaded: the URLs, description, duration and size
        // values are copied onto the request.
        ReleaseMediaReq req = new ReleaseMediaReq();
        req.setUserId(AccountManager.getInstance().getUserId());  //user ID
        req.setMediaUrl(mediaUrl);   //作品url
        req.setCoverUrl(coverUrl);
        req.setDescription(description);
        req.setLengthTime(lengthTime);
        req.setWidth(width);
        req.setLength(length);
        // The themes list is handed to the request as given.
        req.setThemes(themes);

        Byte msgid = MidUtil.getMsgId();
        req.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(req), TlvUtil.getMsgCode(req), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new ReleaseMediaResp());
        // The post is the last step, so the header and timeout above are already in place when the
        // release request is dispatched.
        EventBus.getDefault().post(req);
    }

}
