package com.fenberix.changke.net.event;

import android.content.Intent;

/**
 * 视频编辑页返回的结果
 */
public class EditResultEvent {

    private final Intent data;
    private final int resultCode;

    public EditResultEvent(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "EditResultEvent{data=" + data + ", resultCode=" + resultCode + '}';
    }
}
