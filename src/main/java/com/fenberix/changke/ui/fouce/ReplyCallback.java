package com.fenberix.changke.ui.fouce;

import com.apkfuns.logutils.LogUtils;
import com.fenberix.changke.network.http.ErrorObj;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVReplyReply;

/**
 * Answer of the player's one-reply /mv/queryMVReplys: the player has no place for the reply, so
 * it is only logged.
 */
class ReplyCallback extends RequestWrapper<QueryMVReplyReply> {
    private final MVPlayerActivity activity;

    ReplyCallback(MVPlayerActivity activity) {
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
