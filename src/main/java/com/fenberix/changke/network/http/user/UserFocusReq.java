package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：关注/取消关注用户 (state "1" follow, "0" unfollow)
 */
public class UserFocusReq extends HttpBaseReq {

    /** 被关注的用户id */
    private Long receiver;

    private String state;

    /** 关注人的昵称 */
    private String nickname;

    /** 关注人的头像 */
    private String iconUrl;

    public void setReceiver(Long receiver) {
        this.receiver = receiver;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
