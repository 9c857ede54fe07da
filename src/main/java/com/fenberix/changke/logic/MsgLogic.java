/*
 * Sends the message requests: refreshing the push device number, sending a private message to
 * another user, and paging through the user's notifications. Each builds a request object,
 * serializes it with a new Gson, Base64-encodes the UTF-8 JSON without line breaks and posts it
 * under /auth on AppConfig's base URL, with the reply delivered only through the Callback.
 */
package com.fenberix.changke.logic;

import android.util.Base64;

import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.main.App;
import com.fenberix.changke.network.http.msg.QueryMyNotifysReq;
import com.fenberix.changke.network.http.msg.RefreshDeviceIdReq;
import com.fenberix.changke.network.http.msg.SendPrivateMsgReq;
import com.fenberix.changke.provider.model.ChatMessage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

public class MsgLogic {

    /**
     * 刷新用户的消息推送设备号
     * 
     * @param deviceId 设备号码
     */
    public static void refreshDeviceIdReq(String deviceId, Callback callback) {
        String reqUrl = AppConfig.getInstance().getBaseUrl() + "/auth/msg/refreshDeviceId";
        RefreshDeviceIdReq req = new RefreshDeviceIdReq();
        // A null deviceId is left out of the JSON by Gson's defaults, so the request then carries
        // no device number.
        req.setDeviceId(deviceId);
        Gson gson = new Gson();
        String text = gson.toJson(req);
        try {
            String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送用户间私信请求 用户和用户的私信
     * 
     * @param chatMessage 消息
     */
    public static void sendPrivateMsgReq(ChatMessage chatMessage, Callback callback) {
        // A null chatMessage makes the call do nothing: no request is posted and the callback is
        // never invoked.
        if (chatMessage != null) {
            String reqUrl = AppConfig.getInstance().getBaseUrl() + "/auth/msg/sendPrivateMsg";
            SendPrivateMsgReq req = new SendPrivateMsgReq();
            // Fields are mapped from the ChatMessage: chatUserId becomes the recipient
            // toFenberixId, content and msgType become the message body and type, and msgId
            // becomes the unique value; the sender's icon and nickname come from App.getSession()
            // at call time.
            req.setToFenberixId(chatMessage.getChatUserId());
            req.setIconUrl(App.getSession().getIconUrl());
            req.setNickname(App.getSession().getNickname());
            req.setMsgContent(chatMessage.getContent());
            req.setMsgContentType(chatMessage.getMsgType());
            req.setUnique(chatMessage.getMsgId());

            Gson gson = new Gson();
            String text = gson.toJson(req);

            try {
                String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
                OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知消息分页查询
     * 
     * @param page 页码
     * @param pageSize 每页条数
     * @param pushType 通知类型
     */
    public static void queryMyNotifyReq(int page, int pageSize, String pushType, Callback callback) {

        String reqUrl = AppConfig.getInstance().getBaseUrl() + "/auth/msg/queryMyNotifys";
        QueryMyNotifysReq req = new QueryMyNotifysReq();
        req.setPage(page);
        req.setPageSize(pageSize);
        // pushType selects the notification type and is sent as given; a null value is dropped
        // from the JSON by Gson's defaults.
        req.setPushType(pushType);
        Gson gson = new Gson();
        String text = gson.toJson(req);
        try {
            String content = Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(reqUrl).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
