/*
 * Request for saving or changing a room: a name, an icon URL, a notice and a share scope, on top
 * of HttpBaseReq. share takes one of the string codes in the nested Scope class, though setShare
 * stores any string.
 */
package com.fenberix.changke.network.http.room;

import com.fenberix.changke.network.http.HttpBaseReq;

public class SaveRoomReq extends HttpBaseReq{
    /** 房间名称 */
    private String roomName;
    /** 房间图标 */
    private String roomIconUrl;
    /** 房间公告 */
    private String roomNotice;
    /** 公开范围 */
    private String share;

    /**
     * String codes for share, from "0" for PUBLIC up to "3" for PRIVATE; for example,
     * setShare(Scope.FANS) stores "1".
     */
    public static class Scope {
        /** 公开 */
        public static final String PUBLIC = "0";
        /** 仅粉丝 */
        public static final String FANS = "1";
        /** 仅好友 */
        public static final String FOLLOW = "2";
        /** 私密房间 */
        public static final String PRIVATE = "3";
        /**
         * The private constructor keeps Scope a holder of constants only.
         */
        private Scope(){};
    }

    /**
     * Reads and writes the inherited fenberixId field directly.
     */
    @Override
    public Long getFenberixId() {
        return fenberixId;
    }

    @Override
    public void setFenberixId(Long fenberixId) {
        this.fenberixId = fenberixId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomIconUrl() {
        return roomIconUrl;
    }

    public void setRoomIconUrl(String roomIconUrl) {
        this.roomIconUrl = roomIconUrl;
    }

    public String getRoomNotice() {
        return roomNotice;
    }

    public void setRoomNotice(String roomNotice) {
        this.roomNotice = roomNotice;
    }

    public String getShare() {
        return share;
    }

    /**
     * No check against Scope: an unknown code or a null is stored as given.
     */
    public void setShare(String share) {
        this.share = share;
    }

    @Override
    public String toString() {
        // Prints fenberixId and this class's fields. Other inherited fields such as token are left
        // out, and string fields are quoted even when null.
        final StringBuilder sb = new StringBuilder("CreateRoomReq{");
        // The label above reads "CreateRoomReq" rather than the class name, so log lines from this
        // method carry that label.
        sb.append("fenberixId=").append(fenberixId);
        sb.append(", roomName='").append(roomName).append('\'');
        sb.append(", roomIconUrl='").append(roomIconUrl).append('\'');
        sb.append(", roomNotice='").append(roomNotice).append('\'');
        sb.append(", share='").append(share).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
