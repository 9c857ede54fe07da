package com.fenberix.changke.network.http.msg.model;

import com.fenberix.changke.common.GsonProvider;

/**
 * Pass-through push message: pushType says what content is ("1" a private message, "201"-"203"
 * attention notifications); content is that object's JSON.
 */
public class PushMsgResponse {

    private String pushType;

    private String content;

    public String getPushType() {
        return pushType;
    }

    public <T> T getObject(Class<T> cls) {
        return GsonProvider.gson.fromJson(content, cls);
    }
}
