package com.fenberix.changke.ui.fouce;

import android.widget.Toast;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.network.http.mv.model.QueryMVInfoResult;
import com.fenberix.changke.utils.CollectionUtils;

/**
 * Answer of /mv/queryUpAndDownMv for MVPlayerActivity0713: it goes on with the MV before or after;
 * with none there it says so.
 */
class UpAndDownMVsCallback extends RequestWrapper<QueryMVInfoResult> {
    private final MVPlayerActivity0713 activity;

    UpAndDownMVsCallback(MVPlayerActivity0713 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryMVInfoResult data) {
        if (activity.isFinishing()) {
            return;
        }
        if (CollectionUtils.isEmpty(data.getMvs())) {
            Toast.makeText(activity, R.string.mv_no_more, Toast.LENGTH_SHORT).show();
            return;
        }
        QueryMVInfo next = data.getMvs().get(0);
        activity.mvId = next.getMvId();
        activity.mvInfo = next;
        activity.loadMVData();
    }
}
