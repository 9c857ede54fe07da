package com.fenberix.changke.ui.fouce;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;

/**
 * Answer of /mv/queryMVDetail (the MV's fields beside result): the player shows and plays it.
 */
class MvDetailCallback extends RequestWrapper<QueryMVInfo> {
    private final MVPlayerActivity activity;

    MvDetailCallback(MVPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryMVInfo data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.mvInfo = data;
        activity.showMvData();
    }
}
