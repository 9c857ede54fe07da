/*
 * Handles gifts over two channels. Sent and received gift records go through the same TLV, message
 * id, timeout and EventBus path as the other logic classes, with the reply arriving
 * asynchronously. The gift list and gift purchase go straight over HTTP: the request object
 * becomes JSON through Gson, is Base64 encoded without line breaks and is posted as a string body
 * through OkHttpUtils. The caller's Callback then receives that HTTP response directly.
 */
package com.fenberix.changke.logic;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.network.http.gift.BuyGiftReq;
import com.fenberix.changke.network.http.gift.QueryGiftsReq;
import com.fenberix.changke.net.protocol.gift.QueryRecordReq;
import com.fenberix.changke.net.protocol.gift.QueryRecordResp;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼品系统 Logic
 */
public class GiftLogic {
    public static void queryGoodsInfo() {
    }

    /**
     * 请求收送礼物记录
     *
     * @param type     记录类型
     * @param page     当前页
     * @param pageSize 分页数
     */
    public static void loadTrafficList(int type, int page, int pageSize) {
        // Records are paged by page and pageSize, and type selects which kind of record is
        // requested.
        QueryRecordReq queryRecordReq = new QueryRecordReq();
        queryRecordReq.setType(type);
        queryRecordReq.setPage(page);
        queryRecordReq.setPageSize(pageSize);
        // Records are always requested for the logged-in user taken from AccountManager.
        queryRecordReq.setUserId(AccountManager.getInstance().getUserId());


        Byte msgid = MidUtil.getMsgId();
        queryRecordReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryRecordReq), TlvUtil.getMsgCode(queryRecordReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new QueryRecordResp());
        EventBus.getDefault().post(queryRecordReq);

    }


    /**
     * 查询可赠送的礼物列表
     *
     * @param page     当前页
     * @param pageSize 分页数
     * @param giftType 礼物类型
     */
    public static void queryGiftsReq(int page, int pageSize, String giftType, Callback callback) {
        // The path is appended to the configured base URL, so that base must not end with a slash.
        String url = AppConfig.getInstance().getBaseUrl() + "/gift/queryGifts";
        QueryGiftsReq req = new QueryGiftsReq();
        req.setPage(page);
        req.setPageSize(pageSize);
        req.setGiftType(giftType);
        // The body is JSON, then Base64 (NO_WRAP), so the server receives a single line with no
        // newlines.
        String text = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            // If the encoding throws, only the stack trace is printed; no request is sent and the
            // callback is never invoked.
            e.printStackTrace();
        }
    }

    /**
     * 购买礼物并送给房间里的主播
     *
     * @param roomId        房间id
     * @param receiverId    收礼人id
     * @param transactionId 本场直播流水id
     * @param giftId        礼物id
     * @param count         数量
     */
    public static void buyGiftReq(Context context, Long roomId, Long receiverId, String transactionId, Integer giftId,
                                  int count, Callback callback) {
        // The path sits under /auth/, unlike queryGifts, while the body is encoded the same way.
        String url = AppConfig.getInstance().getBaseUrl() + "/auth/gift/buyGift";
        BuyGiftReq req = new BuyGiftReq();
        req.setRoomId(roomId);
        req.setReceiverId(receiverId);
        req.setTransactionId(transactionId);
        req.setGiftId(giftId);
        // count becomes giftCount in the JSON and is not checked here, so zero or negative values
        // are sent as given.
        req.setGiftCount(count);
        String text = new Gson().toJson(req);
        try {
            String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
