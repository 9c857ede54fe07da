package com.fenberix.changke.logic;

import com.fenberix.changke.account.AccountManager;
import com.fenberix.changke.net.protocol.gift.QueryRecordReq;
import com.fenberix.changke.net.protocol.gift.QueryRecordResp;
import com.fenberix.changke.net.tlv.TlvUtil;
import com.fenberix.changke.net.util.MidUtil;
import com.fenberix.changke.net.util.TimeoutUtil;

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
        QueryRecordReq queryRecordReq = new QueryRecordReq();
        queryRecordReq.setType(type);
        queryRecordReq.setPage(page);
        queryRecordReq.setPageSize(pageSize);
        queryRecordReq.setUserId(AccountManager.getInstance().getUserId());


        Byte msgid = MidUtil.getMsgId();
        queryRecordReq.setHeader(TlvUtil.buildHeader(TlvUtil.getModuleId(queryRecordReq), TlvUtil.getMsgCode(queryRecordReq), msgid));
        TimeoutUtil.createTimeoutEvent(msgid, new QueryRecordResp());
        EventBus.getDefault().post(queryRecordReq);

    }

}
