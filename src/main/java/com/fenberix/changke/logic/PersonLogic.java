/*
 * Builds and posts profile-related requests: a user's profile, the flow-switch query, the
 * followed-users list, reporting a user, feedback and single-field profile updates. Every method
 * runs the same steps in the same order. It creates and fills the request, then takes a new id
 * from MidUtil and builds the header from the request's module id, message code and that id. Next
 * it registers a timeout for the id with an empty response of the matching type, and last it posts
 * the request on the default EventBus. All requests except the flow-switch query carry the
 * signed-in user's id from AccountManager. No method returns a result.
 */
package com.fenberix.changke.logic;

import android.content.Context;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.person.GetUserInfoReq;
import com.fenberix.changke.net.protocol.person.GetUserInfoResp;
import com.fenberix.changke.net.protocol.person.OpinionReq;
import com.fenberix.changke.net.protocol.person.OpinionResp;
import com.fenberix.changke.net.protocol.person.QueryFlowSwitchReq;
import com.fenberix.changke.net.protocol.person.QueryFlowSwitchResp;
import com.fenberix.changke.net.protocol.person.ReportUserReq;
import com.fenberix.changke.net.protocol.person.ReportUserResp;
import com.fenberix.changke.net.protocol.person.SetUserInfoReq;
import com.fenberix.changke.net.protocol.person.SetUserInfoResp;
import com.fenberix.changke.net.protocol.personlist.FocusUsersReq;
import com.fenberix.changke.net.protocol.personlist.FocusUsersResp;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;
import com.fenberix.changke.utils.AppInfoUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息基本的逻辑处理
 */
public class PersonLogic {

    private static String TAG = PersonLogic.class.getSimpleName();

    /**
     * 请求个人信息
     *
     * @param targetId 请求用户的id
     */
    public static void qeryUserInfo(Long targetId) {
        // targetId is a boxed Long and is passed to the request without a null check; the
        // requester's own id is set separately below, so the target may be another user or the
        // same one.
        GetUserInfoReq getUserInfoReq = new GetUserInfoReq();
        getUserInfoReq.setTargetId(targetId);

        getUserInfoReq.setUserId(AccountManager.getInstance().getUserId());

        byte mid = MidUtil.getMsgId();
        getUserInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(getUserInfoReq),
                TlvUtil.getMsgCode(getUserInfoReq), mid));

        // The timeout is registered before the post, so it is already in place for this id by the
        // time the request is handed to the bus.
        TimeoutUtil.createTimeoutEvent(mid, new GetUserInfoResp());
        EventBus.getDefault().post(getUserInfoReq);
    }

    /**
     * 查询流量开关的请求
     */
    public static void queryFlowSwitchReq(Context context) {
        // Unlike the other requests here, this one carries no user id; it sends only the app's
        // version name, which is why a Context is needed.
        QueryFlowSwitchReq qvr = new QueryFlowSwitchReq();
        qvr.setVersion(AppInfoUtil.getVersionName(context));
        byte mid = MidUtil.getMsgId();
        qvr.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(qvr),
                TlvUtil.getMsgCode(qvr), mid));
        TimeoutUtil.createTimeoutEvent(mid, new QueryFlowSwitchResp());
        EventBus.getDefault().post(qvr);
    }

    /**
     * 查询关注用户列表
     *
     * @param fenberixIds 请求的用户id
     * @param page     分页页数
     * @param type     类型
     */
    public static void queryPersonList(Long fenberixIds, int page, int type) {
        FocusUsersReq focusUsersReq = new FocusUsersReq();
        // The current user goes into fenberixId and the parameter goes into fenberixIds. Pages are
        // always 20 entries.
        focusUsersReq.setFenberixId(AccountManager.getInstance().getUserId());
        focusUsersReq.setFenberixIds(fenberixIds);
        focusUsersReq.setPage(page);
        focusUsersReq.setPageSize(20);
        focusUsersReq.setType(type);
        byte mid = MidUtil.getMsgId();
        focusUsersReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(focusUsersReq),
                TlvUtil.getMsgCode(focusUsersReq), mid));
        TimeoutUtil.createTimeoutEvent(mid, new FocusUsersResp());
        EventBus.getDefault().post(focusUsersReq);
    }

    /**
     * 用户举报请求
     *
     * @param reportUid 被举报用户的id
     */
    public static void reportUser(long reportUid) {
        ReportUserReq reportUserReq = new ReportUserReq();
        reportUserReq.setUserId(AccountManager.getInstance().getUserId());
        reportUserReq.setReportUid(reportUid);
        // Every report sent from here uses report type 1; callers choose only whom to report, not
        // the type.
        reportUserReq.setReportType((byte) 1);

        byte msgId = MidUtil.getMsgId();
        reportUserReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(reportUserReq),
                TlvUtil.getMsgCode(reportUserReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new ReportUserResp());
        EventBus.getDefault().post(reportUserReq);
    }

    /**
     * 更新用户背景图片
     */
    public static void updataUserBack(String coverImage) {
        // Each profile update below builds a fresh SetUserInfoReq and calls only setUserId plus
        // one field setter, so one call carries one attribute. Changing two attributes takes two
        // requests, each with its own message id and timeout.
        SetUserInfoReq setUserInfoReq = new SetUserInfoReq();
        setUserInfoReq.setUserId(AccountManager.getInstance().getUserId());
        setUserInfoReq.setCoverImage(coverImage);
        byte msgId = MidUtil.getMsgId();
        setUserInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(setUserInfoReq),
                TlvUtil.getMsgCode(setUserInfoReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SetUserInfoResp());
        EventBus.getDefault().post(setUserInfoReq);
    }

    /**
     * 更新用户头像
     */
    public static void updataUserIcon(String iconUrl) {
        SetUserInfoReq setUserInfoReq = new SetUserInfoReq();
        setUserInfoReq.setUserId(AccountManager.getInstance().getUserId());
        // Same shape as the cover image update, with setIconUrl as the only field set.
        setUserInfoReq.setIconUrl(iconUrl);
        byte msgId = MidUtil.getMsgId();
        setUserInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(setUserInfoReq),
                TlvUtil.getMsgCode(setUserInfoReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SetUserInfoResp());
        EventBus.getDefault().post(setUserInfoReq);
    }

    /**
     * 用户反馈
     */
    public static void updateUserAdvice(String content, String contact) {

        OpinionReq opinionReq = new OpinionReq();
        opinionReq.setUserId(AccountManager.getInstance().getUserId());
        // Reads the nickname from the cached user info, so getUserInfo() must return non-null when
        // feedback is sent or this line throws NullPointerException.
        opinionReq.setNickname(AccountManager.getInstance().getUserInfo().getNickname());
        // content and contact are passed through as given; no length or empty check is made here.
        opinionReq.setContent(content);
        opinionReq.setContact(contact);

        byte msgId = MidUtil.getMsgId();
        opinionReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(opinionReq),
                TlvUtil.getMsgCode(opinionReq), msgId));

        TimeoutUtil.createTimeoutEvent(msgId, new OpinionResp());
        EventBus.getDefault().post(opinionReq);
    }

    /**
     * 更新用户所在城市
     */
    public static void updateUserCity(String city) {
        SetUserInfoReq setUserInfoReq = new SetUserInfoReq();
        setUserInfoReq.setUserId(AccountManager.getInstance().getUserId());
        // city goes through unchanged; the cover image, icon, nickname, sex and signature setters
        // are not called on this request.
        setUserInfoReq.setCity(city);
        byte msgId = MidUtil.getMsgId();
        setUserInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(setUserInfoReq),
                TlvUtil.getMsgCode(setUserInfoReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SetUserInfoResp());
        EventBus.getDefault().post(setUserInfoReq);
    }

    /**
     * 更新用户的昵称
     */
    public static void updateUserNickName(String nickname) {
        SetUserInfoReq setUserInfoReq = new SetUserInfoReq();
        setUserInfoReq.setUserId(AccountManager.getInstance().getUserId());
        // nickname is not validated here; an empty string is sent as is.
        setUserInfoReq.setNickname(nickname);
        byte msgId = MidUtil.getMsgId();
        setUserInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(setUserInfoReq),
                TlvUtil.getMsgCode(setUserInfoReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SetUserInfoResp());
        EventBus.getDefault().post(setUserInfoReq);
    }

    /**
     * 更新用户的性别
     */
    public static void updateUserSex(Byte sex) {
        SetUserInfoReq setUserInfoReq = new SetUserInfoReq();
        setUserInfoReq.setUserId(AccountManager.getInstance().getUserId());
        // sex is a boxed Byte forwarded without any range check.
        setUserInfoReq.setSex(sex);
        byte msgId = MidUtil.getMsgId();
        setUserInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(setUserInfoReq),
                TlvUtil.getMsgCode(setUserInfoReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SetUserInfoResp());
        EventBus.getDefault().post(setUserInfoReq);
    }

    /**
     * 更新用户的个签
     */
    public static void updateUserSignature(String signature) {
        SetUserInfoReq setUserInfoReq = new SetUserInfoReq();
        setUserInfoReq.setUserId(AccountManager.getInstance().getUserId());
        // Like the other single-field updates, only the signature setter is used beside the user
        // id.
        setUserInfoReq.setSignature(signature);
        byte msgId = MidUtil.getMsgId();
        setUserInfoReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(setUserInfoReq),
                TlvUtil.getMsgCode(setUserInfoReq), msgId));
        TimeoutUtil.createTimeoutEvent(msgId, new SetUserInfoResp());
        EventBus.getDefault().post(setUserInfoReq);
    }
}
