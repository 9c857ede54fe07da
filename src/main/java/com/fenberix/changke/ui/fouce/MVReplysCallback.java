package com.fenberix.changke.ui.fouce;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.network.http.ErrorObj;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVReplyReply;

/**
 * Answer of MVPlayerActivity0713's one-reply /mv/queryMVReplys: the screen has no place for it, so
 * it is only logged.
 */
class MVReplysCallback extends RequestWrapper<QueryMVReplyReply> {
    private final MVPlayerActivity0713 activity;

    MVReplysCallback(MVPlayerActivity0713 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryMVReplyReply data) {
        LogUtils.d("latest reply of " + activity.mvId + ": " + data.getReplyList());
    }

    @Override
    protected void onError(ErrorObj errorObj) {
        LogUtils.d("queryMVReplys failed: " + errorObj.getErrorCode() + " " + errorObj.getErrorMsg());
    }
}
