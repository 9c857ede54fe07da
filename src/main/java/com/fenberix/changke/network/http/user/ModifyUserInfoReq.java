package com.fenberix.changke.network.http.user;

import com.fenberix.changke.network.http.HttpBaseReq;

/**
 * 功能：修改用户资料 (sex "1" female, "2" male)
 */
public class ModifyUserInfoReq extends HttpBaseReq {

    private String nickname;

    private String sex;

    private String iconUrl;

    private String city;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
