/*
 * Links the app's chat screens to the TCP link in NetConnect through EventBus. The public methods
 * build request signals from UserSession and the stored chatId and post them. The Async
 * subscribers here then write them to the connection off the poster's thread. BizNotify messages
 * that NetConnect posts are turned into room notifications. init must run before any request is
 * posted, and release ends the connection and drops the singleton.
 */
package com.fenberix.changke.network.tcp.mode;

import com.google.gson.Gson;
import com.fenberix.changke.main.App;
import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.network.http.chat.message.QueryMsgsReq;
import com.fenberix.changke.network.http.chat.message.SendMsgReq;
import com.fenberix.changke.network.http.chat.model.BizNotify;
import com.fenberix.changke.network.http.chat.user.LoginReq;
import com.fenberix.changke.network.http.chat.user.QueryPeopleCountReq;
import com.fenberix.changke.network.http.chat.user.QueryFenberixIdsReq;
import com.fenberix.changke.network.http.room.model.AnchorExitNotify;
import com.fenberix.changke.network.http.room.model.BarrageRoomNotify;
import com.fenberix.changke.network.http.room.model.GiftRoomNotify;
import com.fenberix.changke.network.http.room.model.RoomPraiseNotify;
import com.fenberix.changke.network.tcp.NetConnect;
import com.fenberix.changke.uimodel.UserSession;
import com.fenberix.changke.utils.AppInfoUtil;
import com.fenberix.changke.utils.NetworkUtil;
import com.fenberix.changke.util.SequenceUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class LiveChatApi {

    /**
     * Set only by loginReq and then used by queryMsgReq, queryYunvIdsReq and sendMessage; null
     * before the first login.
     */
    private String chatId = null;

    /**
     * Assigned by init; every subscriber that writes uses it.
     */
    public NetConnect connect = null;

    public static volatile LiveChatApi instance = null;

    public static LiveChatApi getInstance() {
        if (instance == null) {
            synchronized (LiveChatApi.class) {
                if (instance == null) {
                    instance = new LiveChatApi();
                }
            }
        }
        return instance;
    }

    /**
     * start returns at once while connecting continues in the background. The isRegistered check
     * stops a repeated init from registering twice, which EventBus rejects with an exception.
     */
    public void init() {
        connect = NetConnect.newIntence();
        connect.start();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * close(false) stops reconnects and disposes the connector. Clearing instance makes the next
     * getInstance build a fresh object, but NetConnect.newIntence still returns the same
     * NetConnect.
     */
    public void release() {
        if (connect != null) {
            connect.close(false);
        }
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    /**
     * Async because write can block for up to 10 s; the boolean it returns is ignored, so a failed
     * send is not reported.
     */
    @Subscribe(threadMode = ThreadMode.Async)
    public void onQueryMsgReq(QueryMsgsReq req) {
        connect.write(req);
    }

    @Subscribe(threadMode = ThreadMode.Async)
    public void onSendMsgReq(SendMsgReq req) {
        connect.write(req);
    }

    @Subscribe(threadMode = ThreadMode.Async)
    public void onLoginReq(LoginReq req) {
        connect.write(req);
    }

    @Subscribe(threadMode = ThreadMode.Async)
    public void onQueryFenberixIdsReq(QueryFenberixIdsReq req) {
        connect.write(req);
    }

    /**
     * Receives code 12288 messages that NetConnect posts. Unknown bizType values and JSON parse
     * failures are dropped silently.
     */
    @Subscribe(threadMode = ThreadMode.Async)
    public void onBizNotifyResp(BizNotify resp) {
        if (resp != null && resp.getBizType() != null) {
            try {
                switch (resp.getBizType()) {

                    case "1":// 礼物
                        // content is JSON for this type; in case 2 it is passed to
                        // RoomPraiseNotify as a raw string.
                        EventBus.getDefault().post(GsonProvider.gson.fromJson(resp.getContent(), GiftRoomNotify.class));
                        break;
                    case "2":// 点赞
                        EventBus.getDefault().post(new RoomPraiseNotify(resp.getContent()));
                        break;
                    case "3":// 主播下麦
                        EventBus.getDefault().post(new AnchorExitNotify());
                        break;
                    case "4":// 房间内弹幕
                        EventBus.getDefault().post(GsonProvider.gson.fromJson(resp.getContent(), BarrageRoomNotify.class));
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.Async)
    public void onQueryPeopleCountReq(QueryPeopleCountReq resp) {
        connect.write(resp);
    }


    /**
     * 8195 is the message-history query; decodeSignal maps the reply code 8196 to QueryMsgsResp.
     */
    public void queryMsgReq(int page, int pageSize) {
        QueryMsgsReq queryMsgsReq = new QueryMsgsReq();
        queryMsgsReq.setFenberixId(UserSession.getInstance().getFenberixId());
        queryMsgsReq.setSeqNum(SequenceUtil.nextSeqNum());
        queryMsgsReq.setMsgCode(8195);
        queryMsgsReq.setChatId(chatId);
        queryMsgsReq.setPage(page);
        queryMsgsReq.setPageSize(pageSize);
        EventBus.getDefault().post(queryMsgsReq);
    }

    /**
     * Stores chatId first so later requests use this room. 4097 is login, answered by 4098
     * LoginResp. Ext carries the user's level as JSON.
     */
    public void loginReq(String chatId) {
        this.chatId = chatId;
        ExtInfo extInfo = new ExtInfo();
        extInfo.setLevel(UserSession.getInstance().getLevel());
        Gson gson = new Gson();
        String strExt = gson.toJson(extInfo);

        LoginReq loginReq = new LoginReq();
        loginReq.setFenberixId(UserSession.getInstance().getFenberixId());
        loginReq.setChatId(chatId);
        loginReq.setMsgCode(4097);
        loginReq.setIndex(0L);
        loginReq.setExt(strExt);
        loginReq.setIconUrl(UserSession.getInstance().getIconUrl());
        loginReq.setNickname(UserSession.getInstance().getNickname());
        loginReq.setSex(UserSession.getInstance().getSex());

        //手机信息
        loginReq.setImei(AppInfoUtil.getImei(App.getContext()));
        loginReq.setImsi(AppInfoUtil.getImsi(App.getContext()));
        loginReq.setMac(AppInfoUtil.getMacAddress(App.getContext()));
        loginReq.setModel(AppInfoUtil.getBrand() + AppInfoUtil.getModel());
        // The network type is cast to int and sent as its decimal string.
        loginReq.setNetworkType((int) NetworkUtil.getNetworkType(App.getContext()) + "");
        loginReq.setOsType(AppInfoUtil.getOsType());
        loginReq.setToken(UserSession.getInstance().getToken());
        EventBus.getDefault().post(loginReq);
    }

    public void queryYunvIdsReq(int page,int pageSize){
        QueryFenberixIdsReq req = new QueryFenberixIdsReq();
        req.setChatId(chatId);
        req.setFenberixId(UserSession.getInstance().getFenberixId());
        req.setPage(page);
        req.setPageSize(pageSize);
        // 4099 is answered by 4100, decoded as QueryFenberixIdsResp.
        req.setMsgCode(4099);
        req.setSeqNum(SequenceUtil.nextSeqNum());
        EventBus.getDefault().post(req);
    }

    public void sendMessage(String message, String msgType, String msgExt) {
        SendMsgReq sendMsgReq = new SendMsgReq();
        sendMsgReq.setFenberixId(UserSession.getInstance().getFenberixId());
        sendMsgReq.setChatId(chatId);
        sendMsgReq.setSeqNum(SequenceUtil.nextSeqNum());
        // 8193 is answered by 8194 SendMsgResp. msgExt is stored as the content type.
        sendMsgReq.setMsgCode(8193);
        sendMsgReq.setMsgType(msgType);
        sendMsgReq.setMsgContent(message);
        sendMsgReq.setMsgContentType(msgExt);
        EventBus.getDefault().post(sendMsgReq);
    }

    // 获取房间人数
    public void queryPeopleCount(Long chatId) {

        // Uses the chatId parameter, not the stored field. A null Long becomes the string "null"
        // through String.valueOf. 4103 is answered by 4104 QueryPeopleCountResp.
        QueryPeopleCountReq queryPeopleCountReq = new QueryPeopleCountReq();
        queryPeopleCountReq.setChatId(String.valueOf(chatId));
        queryPeopleCountReq.setSeqNum(SequenceUtil.nextSeqNum());
        queryPeopleCountReq.setFenberixId(UserSession.getInstance().getFenberixId());
        queryPeopleCountReq.setMsgCode(4103);
        EventBus.getDefault().post(queryPeopleCountReq);
    }


}
