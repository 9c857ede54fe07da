package com.fenberix.changke.ui.fouce;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.network.http.ErrorObj;
import com.fenberix.changke.network.http.RequestWrapper;

/**
 * Answer of /mv/playMV (the play is counted): nothing to show; a failure is only logged.
 */
class PlayMvCallback extends RequestWrapper<Object> {
    private final MVPlayerActivity activity;

    PlayMvCallback(MVPlayerActivity activity) {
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
