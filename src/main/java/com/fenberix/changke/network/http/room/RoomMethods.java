/*
 * Holds endpoint URLs for room operations as constants, each made by joining BASE_URL with a path;
 * some paths sit under "/auth/room" and others under "/room".
 */
package com.fenberix.changke.network.http.room;

import com.fenberix.changke.config.AppConfig;

/**
 * Http 路由配置
 */

public final class RoomMethods {

    /**
     * Read once when the class initializes, so AppConfig must already give the right base URL at
     * that point; a later change there does not reach these constants.
     */
    public static final String BASE_URL = AppConfig.getInstance().getBaseUrl();
    /**
     * 保存或修改房间
     */
    public static final String SAVE_ROOM = BASE_URL + "/room/saveRoom";
    /**
     * 设置房间状态
     */
    public static final String SET_ROOM_STATE = BASE_URL + "/room/setRoomState";

    /**
     * 获取房间主播禅币数
     */
    public static final String QUERY_ROOM_ANCHOR_CURRENCY = BASE_URL + "/auth/room/queryRoomAnchorCurrency";
    /**
     * 检查房间心跳
     */
    public static final String CHECK_ROOM_HEART = BASE_URL + "/auth/room/checkRoomHeart";
    /**
     * 保存房间歌曲
     */
    public static final String SAVA_ROOM_SONG = BASE_URL + "/auth/room/saveRoomSong";

    /**
     * 房间点赞
     */
    public static final String ADD_ROOM_PRAISE = BASE_URL + "/room/addRoomPraise";
    /**
     * 房间弹幕
     */
    public static final String ADD_ROOM_BARRAGE = BASE_URL + "/room/addRoomBarrage";

    /**
     * Private so the class is never instantiated.
     */
    private RoomMethods() {
    }
}
