/*
 * Builds and posts the two paged notification queries, interaction and system, for the signed-in
 * user. Each method fills its request with the account's user id, a fixed page size of 10 and the
 * caller's index. It then stamps a header from a fresh message id and registers a timeout for that
 * id with an empty response of the matching type. Only after that does it post the request on the
 * default EventBus.
 */
package com.fenberix.changke.logic;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.notification.InteractionMsgReq;
import com.fenberix.changke.net.protocol.notification.InteractionMsgResp;
import com.fenberix.changke.net.protocol.notification.MySystemMsgReq;
import com.fenberix.changke.net.protocol.notification.MySystemMsgResp;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知逻辑处理类
 */

public class NotificationLogic {

    /**
     * 查询互动的通知
     */
    public static void queryInterNoti(int index) {
        InteractionMsgReq interactionMsgReq = new InteractionMsgReq();
        interactionMsgReq.setUserId(AccountManager.getInstance().getUserId());
        interactionMsgReq.setPageSize(10);
        interactionMsgReq.setIndex(index);
        // One id feeds both the header and the timeout registration, so the two share a key for
        // this request.
        byte mid = MidUtil.getMsgId();
        interactionMsgReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(interactionMsgReq),
                TlvUtil.getMsgCode(interactionMsgReq), mid));
        TimeoutUtil.createTimeoutEvent(mid, new InteractionMsgResp());
        EventBus.getDefault().post(interactionMsgReq);
    }

    /**
     * 查询系统的通知
     */
    public static void querySysNoti(int index) {
        MySystemMsgReq mySystemMsgReq = new MySystemMsgReq();
        mySystemMsgReq.setUserId(AccountManager.getInstance().getUserId());
        mySystemMsgReq.setPageSize(10);
        mySystemMsgReq.setIndex(index);
        byte mid = MidUtil.getMsgId();
        mySystemMsgReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(mySystemMsgReq), TlvUtil.getMsgCode(mySystemMsgReq), mid));
        TimeoutUtil.createTimeoutEvent(mid, new MySystemMsgResp());
        EventBus.getDefault().post(mySystemMsgReq);
    }

}
