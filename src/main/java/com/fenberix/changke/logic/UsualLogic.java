/*
 * Builds and posts two general requests, the splash advertisement and the app version check. Each
 * fills its request and takes a new message id for the header. It then registers a timeout for
 * that id with an empty response of the matching type and posts the request on the default
 * EventBus.
 */
package com.fenberix.changke.logic;

import android.content.Context;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.access.QueryVersionReq;
import com.fenberix.changke.net.protocol.access.QueryVersionResp;
import com.fenberix.changke.net.protocol.splash.QueryAdvertisingReq;
import com.fenberix.changke.net.protocol.splash.QueryAdvertisingResq;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;
import com.fenberix.changke.utils.AppInfoUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 一般的逻辑类
 */

public class UsualLogic {

    /**
     * 开屏广告
     */
    public static void querySplash(int type) {
        QueryAdvertisingReq queryAdvertisingReq = new QueryAdvertisingReq();
        queryAdvertisingReq.setUserid(AccountManager.getInstance().getUserId());
        // Narrowed to a byte, so a type of 300 would go out as 44.
        queryAdvertisingReq.setType((byte) type);

        byte mid = MidUtil.getMsgId();
        queryAdvertisingReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryAdvertisingReq),
                TlvUtil.getMsgCode(queryAdvertisingReq), mid));
        TimeoutUtil.createTimeoutEvent(mid, new QueryAdvertisingResq());
        EventBus.getDefault().post(queryAdvertisingReq);
    }

    /**
     * 请求app的版本
     */
    public static void queryVersion(Context context) {
        QueryVersionReq qvr = new QueryVersionReq();
        // Sends the numeric version code, read through the given Context, together with a fixed OS
        // type of 1.
        qvr.setVersionNo(AppInfoUtil.getVersionCode(context));
        qvr.setOsType(1);
        byte mid = MidUtil.getMsgId();
        qvr.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(qvr),
                TlvUtil.getMsgCode(qvr), mid));
        TimeoutUtil.createTimeoutEvent(mid, new QueryVersionResp());
        EventBus.getDefault().post(qvr);
    }
}
