package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.user.QueryPayPointsResp;

/** A further page of pay points, added below the rows shown. A full page means more may follow. */
class NextPagePointsCallback extends RequestWrapper<QueryPayPointsResp> {
    private final MyAccountActivity activity;

    NextPagePointsCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryPayPointsResp resp) {
        if (resp.getQueryPayPointInfos() != null) {
            activity.payPoints.addAll(resp.getQueryPayPointInfos());
        }
        activity.hasMore = resp.getQueryPayPointInfos() != null && resp.getQueryPayPointInfos().size() >= activity.pageSize;
        activity.rechargeAdapter.notifyDataSetChanged();
    }
}
