package com.fenberix.changke.ui.person.wallet;

import android.view.View;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.pay.QueryPayDetailsResp;
import com.fenberix.changke.ui.person.adapter.PayDetailAdapter;

/** The first page of pay records: fills the list, or shows the notice when there is none. A full page means more may follow. */
class PayDetailsCallback extends RequestWrapper<QueryPayDetailsResp> {
    private final RechargeActivity activity;

    PayDetailsCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryPayDetailsResp resp) {
        activity.payDetails.clear();
        if (resp.getQueryPayDetails() != null) {
            activity.payDetails.addAll(resp.getQueryPayDetails());
        }
        activity.hasMore = resp.getQueryPayDetails() != null && resp.getQueryPayDetails().size() >= activity.pageSize;
        activity.totalCount = resp.getTotal() == null ? activity.payDetails.size() : resp.getTotal().intValue();
        activity.payDetailAdapter = new PayDetailAdapter(activity, activity.payDetails);
        activity.lvRecharge.setAdapter(activity.payDetailAdapter);
        activity.tvNotice.setVisibility(activity.payDetails.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
