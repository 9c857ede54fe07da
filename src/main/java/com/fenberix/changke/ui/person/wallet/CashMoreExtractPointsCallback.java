package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryExtractPointsResp;

/** A further page of extract points, added below the rows shown. A full page means more may follow. */
class CashMoreExtractPointsCallback extends RequestWrapper<QueryExtractPointsResp> {
    private final CashActivity activity;

    CashMoreExtractPointsCallback(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryExtractPointsResp resp) {
        if (resp.getQueryExtractPointInfos() != null) {
            activity.extractPoints.addAll(resp.getQueryExtractPointInfos());
        }
        activity.hasMore = resp.getQueryExtractPointInfos() != null && resp.getQueryExtractPointInfos().size() >= activity.pageSize;
        activity.adapter.notifyDataSetChanged();
    }
}
