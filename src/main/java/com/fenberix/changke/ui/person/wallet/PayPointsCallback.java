package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.user.QueryPayPointsResp;
import com.fenberix.changke.ui.person.adapter.PayPointAdapter;

/** The first page of pay points (amounts to buy): fills the list. A full page means more may follow. */
class PayPointsCallback extends RequestWrapper<QueryPayPointsResp> {
    private final MyAccountActivity activity;

    PayPointsCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryPayPointsResp resp) {
        activity.payPoints.clear();
        if (resp.getQueryPayPointInfos() != null) {
            activity.payPoints.addAll(resp.getQueryPayPointInfos());
        }
        activity.hasMore = resp.getQueryPayPointInfos() != null && resp.getQueryPayPointInfos().size() >= activity.pageSize;
        activity.rechargeAdapter = new PayPointAdapter(activity, activity.payPoints);
        activity.lvRechargeList.setAdapter(activity.rechargeAdapter);
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
