package com.fenberix.changke.net.event;

import android.content.Intent;

/**
 * 把 onActivityResult 的结果转给订阅者(如第三方登录/分享的回调)
 */
public class ThirdResponseEvent {

    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ThirdResponseEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ThirdResponseEvent{requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data + '}';
    }
}
