package com.fenberix.changke.network.http.chat.model;

import com.fenberix.changke.network.http.chat.BaseSignal;

/** 上线通知信令: fenberixId (from BaseSignal) entered the room. */
public class LoginNotify extends BaseSignal {

    /** 头像地址 */
    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String toString() {
        return "LoginNotify:{fenberixId:" + fenberixId + "|iconUrl:" + iconUrl + "}";
    }
}
