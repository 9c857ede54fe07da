package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryExtractPointsResp;
import com.fenberix.changke.ui.person.adapter.CashAdapter;

/** The first page of extract points (amounts to withdraw): fills the list. A full page means more may follow. */
class CashExtractPointsCallback extends RequestWrapper<QueryExtractPointsResp> {
    private final CashActivity activity;

    CashExtractPointsCallback(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryExtractPointsResp resp) {
        activity.extractPoints.clear();
        if (resp.getQueryExtractPointInfos() != null) {
            activity.extractPoints.addAll(resp.getQueryExtractPointInfos());
        }
        activity.hasMore = resp.getQueryExtractPointInfos() != null && resp.getQueryExtractPointInfos().size() >= activity.pageSize;
        activity.adapter = new CashAdapter(activity, activity.extractPoints);
        activity.lvCash.setAdapter(activity.adapter);
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
