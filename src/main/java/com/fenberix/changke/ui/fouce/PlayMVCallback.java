package com.fenberix.changke.ui.fouce;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.network.http.ErrorObj;
import com.fenberix.changke.network.http.RequestWrapper;

/**
 * Answer of /mv/playMV for MVPlayerActivity0713 (the play is counted): a failure is only logged.
 */
class PlayMVCallback extends RequestWrapper<Object> {
    private final MVPlayerActivity0713 activity;

    PlayMVCallback(MVPlayerActivity0713 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LogUtils.d("playMV counted: " + activity.mvId);
    }

    @Override
    protected void onError(ErrorObj errorObj) {
        LogUtils.d("playMV failed: " + errorObj.getErrorCode() + " " + errorObj.getErrorMsg());
    }
}
