package com.fenberix.changke.ui.fouce;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;

/**
 * Answer of /mv/queryMVDetail for MVPlayerActivity0713: the MV is shown and played.
 */
class MVDetailCallback extends RequestWrapper<QueryMVInfo> {
    private final MVPlayerActivity0713 activity;

    MVDetailCallback(MVPlayerActivity0713 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryMVInfo data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.mvInfo = data;
        activity.loadMVData();
    }
}
