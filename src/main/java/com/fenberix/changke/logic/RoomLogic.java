/*
 * Turns each room operation into an HTTP POST. A static method fills a request object from its
 * arguments, turns it into JSON with Gson, Base64-encodes the UTF-8 bytes with NO_WRAP, and posts
 * that text through OkHttpUtils with the caller's Callback. The server's answer therefore arrives
 * only through that callback. The class keeps no state, so its methods can be called in any order.
 * The two query methods build their URL from AppConfig's base URL and use a fresh Gson, while the
 * others post to RoomMethods constants with the Gson held by GsonProvider. enterRoom makes no
 * request: it only opens the live screen for a room result.
 */
package com.fenberix.changke.logic;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.fenberix.changke.config.AppConfig;
import com.fenberix.changke.common.GsonProvider;
import com.fenberix.changke.network.http.room.AddRoomBarrageReq;
import com.fenberix.changke.network.http.room.AddRoomPraiseReq;
import com.fenberix.changke.network.http.room.CheckRoomHeartReq;
import com.fenberix.changke.network.http.room.QueryRoomAnchorCurrencyReq;
import com.fenberix.changke.network.http.room.QueryRoomDetailReq;
import com.fenberix.changke.network.http.room.QueryRoomsReq;
import com.fenberix.changke.network.http.room.RoomMethods;
import com.fenberix.changke.network.http.room.SaveRoomReq;
import com.fenberix.changke.network.http.room.SaveRoomSongReq;
import com.fenberix.changke.network.http.room.SetRoomStateReq;
import com.fenberix.changke.network.http.room.model.QueryRoomResult;
import com.fenberix.changke.ui.live.MobleActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.UnsupportedEncodingException;

/**
 * Description: 房间相关的model层 <br>
 */
public class RoomLogic {

    /**
     * 获取房间信息
     */
    public static void queryRoomDetailReq(Long roomId, Callback callback) {
        // The base URL is read from AppConfig on every call, so a changed base URL applies to the
        // next request built.
        String url = AppConfig.getInstance().getBaseUrl() + "/room/queryRoomDetail";

        QueryRoomDetailReq queryRoomDetailReq = new QueryRoomDetailReq();
        queryRoomDetailReq.setRoomId(roomId);
        // A new Gson is built for each call; under Gson's default settings a field holding null is
        // left out of the JSON instead of being written as null.
        String bodyJson = new Gson().toJson(queryRoomDetailReq);
        try {
            // Worked example: the JSON {"roomId":5} is 12 UTF-8 bytes, which encode to 16 Base64
            // characters; NO_WRAP keeps them free of line breaks, so the body is one unbroken
            // string.
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            // The method returns without waiting for the request; success or failure is reported
            // only through the callback passed in.
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the stack trace is printed and nothing is posted, so the callback
            // is never called for this request.
            e.printStackTrace();
        }
    }

    /**
     * 获取房间列表
     */
    public static void queryRoomsReq(Long anchorId, String queryRoomType, Integer page, Integer pageSize, Callback
            callback) {
        String url = AppConfig.getInstance().getBaseUrl() + "/room/queryRooms";

        // The paging values and queryRoomType are copied unchanged; this method does no range or
        // null checks, so the server sees exactly what the caller passed.
        QueryRoomsReq queryRoomsReq = new QueryRoomsReq();
        queryRoomsReq.setAnchorId(anchorId);
        queryRoomsReq.setQueryRoomType(queryRoomType);
        queryRoomsReq.setPage(page);
        queryRoomsReq.setPageSize(pageSize);

        String bodyJson = new Gson().toJson(queryRoomsReq);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("UTF-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(url).content(content).build().execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建房间
     */
    public static void saveRoomReq(String roomName, String roomIconUrl, String roomNotice, String share, Callback
            callback) {
        SaveRoomReq saveRoomReq = new SaveRoomReq();
        saveRoomReq.setRoomName(roomName);
        saveRoomReq.setRoomIconUrl(roomIconUrl);
        saveRoomReq.setRoomNotice(roomNotice);
        saveRoomReq.setShare(share);
        // The shared GsonProvider instance is used here instead of new Gson(), so any settings it
        // carries (for example, how nulls are written) apply to this body and may differ from
        // those in the two query methods above.
        Gson gson = GsonProvider.gson;
        String bodyJson = gson.toJson(saveRoomReq);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("utf-8"), Base64.NO_WRAP);
            // The target comes from the RoomMethods constant, not from AppConfig here, so changing
            // the base URL in AppConfig affects this call only if that constant is built from it.
            OkHttpUtils.postString().url(RoomMethods.SAVE_ROOM)
                    .content(content)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置房间状态
     */
    public static void setRoomStateReq(Long roomId, Integer type, String transactionId, Callback callback) {
        // roomId, type and transactionId are copied as given; the meaning of type is left to the
        // caller and the server.
        SetRoomStateReq setRoomStateReq = new SetRoomStateReq();
        setRoomStateReq.setRoomId(roomId);
        setRoomStateReq.setType(type);
        setRoomStateReq.setTransactionId(transactionId);

        Gson gson = GsonProvider.gson;
        String bodyJson = gson.toJson(setRoomStateReq);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("utf-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(RoomMethods.SET_ROOM_STATE)
                    .content(content)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Follows the same pipeline as the methods above, with roomId and transactionId as the only
     * body fields.
     */
    public static void queryRoomAnchorCurrency(Long roomId, String transactionId, Callback callback) {
        QueryRoomAnchorCurrencyReq req = new QueryRoomAnchorCurrencyReq();
        req.setRoomId(roomId);
        req.setTransactionId(transactionId);
        Gson gson = GsonProvider.gson;
        String bodyJson = gson.toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("utf-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(RoomMethods.QUERY_ROOM_ANCHOR_CURRENCY)
                    .content(content)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void checkRoomHeartReq(Long roomId, String transactionId, Callback callback) {
        // This is the only method in the class that logs; the debug line is written on every call,
        // before the request object is built.
        LogUtils.d("checkRoomHeartReq");
        CheckRoomHeartReq req = new CheckRoomHeartReq();
        req.setRoomId(roomId);
        req.setTransactionId(transactionId);
        Gson gson = GsonProvider.gson;
        String bodyJson = gson.toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("utf-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(RoomMethods.CHECK_ROOM_HEART)
                    .content(content)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * roomId and songId are primitive long here, unlike the Long parameters elsewhere, so callers
     * cannot pass null for them.
     */
    public static void saveRommSongReq(long roomId, long songId,
                                       String desc, String mediaSongUrl, String transactionId, Callback callback) {
        SaveRoomSongReq req = new SaveRoomSongReq();
        req.setRoomId(roomId);
        req.setSongId(songId);
        req.setDesc(desc);
        req.setMediaSongUrl(mediaSongUrl);
        req.setTransactionId(transactionId);
        Gson gson = GsonProvider.gson;
        String bodyJson = gson.toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("utf-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(RoomMethods.SAVA_ROOM_SONG)
                    .content(content)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加房间点赞
     */
    public static void addRoomPraiseReq(Long roomId, String transactionId, Integer praiseCount,
                                        Callback callback) {
        // praiseCount is sent as given, so a batch of likes can go out in one request instead of
        // one request per like.
        AddRoomPraiseReq req = new AddRoomPraiseReq();
        req.setRoomId(roomId);
        req.setTransactionId(transactionId);
        req.setPraiseCount(praiseCount);
        Gson gson = GsonProvider.gson;
        String bodyJson = gson.toJson(req);
        try {
            String content = Base64.encodeToString(bodyJson.getBytes("utf-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(RoomMethods.ADD_ROOM_PRAISE)
                    .content(content)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加房间弹幕
     */
    public static void addRoomBarrageReq(Long roomId, String content, Callback callback) {
        AddRoomBarrageReq req = new AddRoomBarrageReq();
        req.setRoomId(roomId);
        // The parameter named content is the barrage text. It becomes one field of the JSON, and
        // the whole JSON is then Base64-encoded, so the text is never posted raw.
        req.setContent(content);
        Gson gson = GsonProvider.gson;
        String bodyJson = gson.toJson(req);
        try {
            // The encoded body is named content1 because the name content is already taken by the
            // text parameter.
            String content1 = Base64.encodeToString(bodyJson.getBytes("utf-8"), Base64.NO_WRAP);
            OkHttpUtils.postString().url(RoomMethods.ADD_ROOM_BARRAGE)
                    .content(content1)
                    .build()
                    .execute(callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 进入房间: opens the room's live screen with the room as its EXTRA_ROOM_INFO. The flag of the
     * one caller (true) changes nothing here.
     */
    public static void enterRoom(QueryRoomResult room, Activity activity, boolean fromList) {
        // The Intent names MobleActivity by class and is built from the calling activity, so it
        // opens inside the app.
        Intent intent = new Intent(activity, MobleActivity.class);
        // putExtra accepts the room only because QueryRoomResult is a type an Intent can carry,
        // such as Parcelable or Serializable; the live screen must read it back under the same
        // EXTRA_ROOM_INFO key.
        intent.putExtra(MobleActivity.EXTRA_ROOM_INFO, room);
        // The screen starts on the caller's task, and this method fetches nothing; the room must
        // already hold whatever the live screen needs.
        activity.startActivity(intent);
    }
}
