package com.fenberix.changke.ui.person.wallet;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryExtractDetailsResp;

/** A further page of withdrawal records, added below the rows shown. A full page means more may follow. */
class CashOutRecordMoreCallback extends RequestWrapper<QueryExtractDetailsResp> {
    private final CashOutRecordActivity activity;

    CashOutRecordMoreCallback(CashOutRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryExtractDetailsResp resp) {
        if (resp.getQueryExtractDetails() != null) {
            activity.details.addAll(resp.getQueryExtractDetails());
        }
        activity.hasMore = resp.getQueryExtractDetails() != null && resp.getQueryExtractDetails().size() >= activity.pageSize;
        activity.adapter.notifyDataSetChanged();
    }
}
