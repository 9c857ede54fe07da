package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryExchangeDetailsResp;

/** A further page of exchange records, added below the rows shown. A full page means more may follow. */
class ExchangeRecordMoreCallback extends RequestWrapper<QueryExchangeDetailsResp> {
    private final ExchangeRecordActivity activity;

    ExchangeRecordMoreCallback(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryExchangeDetailsResp resp) {
        if (resp.getQueryExchangeDetails() != null) {
            activity.records.addAll(resp.getQueryExchangeDetails());
        }
        activity.hasMore = resp.getQueryExchangeDetails() != null && resp.getQueryExchangeDetails().size() >= activity.pageSize;
        activity.adapter.notifyDataSetChanged();
    }
}
