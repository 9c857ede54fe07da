package com.fenberix.changke.ui.fouce;

import android.widget.Toast;

import com.fenberix.changke.R;
import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.mv.model.QueryMVInfo;
import com.fenberix.changke.network.http.mv.model.QueryMVInfoResult;
import com.fenberix.changke.utils.CollectionUtils;

/**
 * Answer of /mv/queryUpAndDownMv (mvs: the MV before or after): the player goes on with it; with
 * none there it says so.
 */
class UpDownCallback extends RequestWrapper<QueryMVInfoResult> {
    private final MVPlayerActivity activity;

    UpDownCallback(MVPlayerActivity activity) {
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
        activity.showMvData();
    }
}
