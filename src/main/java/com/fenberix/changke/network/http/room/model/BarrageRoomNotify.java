package com.fenberix.changke.network.http.room.model;

/**
 * 房间弹幕通知 (content of BizNotify bizType "4").
 */
public class BarrageRoomNotify {

    private String nickname;

    private String content;

    private String iconUrl;

    private Long fenberixId;

    private Integer userLevel;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getFenberixId() {
        return fenberixId;
    }

    public Integer getUserLevel() {
        return userLevel;
    }
}
