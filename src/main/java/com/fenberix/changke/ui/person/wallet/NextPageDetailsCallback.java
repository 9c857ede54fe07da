package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.pay.QueryPayDetailsResp;

/** A further page of pay records, added below the rows shown. A full page means more may follow. */
class NextPageDetailsCallback extends RequestWrapper<QueryPayDetailsResp> {
    private final RechargeActivity activity;

    NextPageDetailsCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryPayDetailsResp resp) {
        if (resp.getQueryPayDetails() != null) {
            activity.payDetails.addAll(resp.getQueryPayDetails());
        }
        activity.hasMore = resp.getQueryPayDetails() != null && resp.getQueryPayDetails().size() >= activity.pageSize;
        activity.payDetailAdapter.notifyDataSetChanged();
    }
}
