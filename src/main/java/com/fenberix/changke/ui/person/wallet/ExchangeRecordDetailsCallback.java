package com.fenberix.changke.ui.person.wallet;

import android.view.View;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryExchangeDetailsResp;
import com.fenberix.changke.ui.person.adapter.ExchangeRecordAdapter;

/** The first page of exchange records: fills the list, or shows the notice when there is none. A full page means more may follow. */
class ExchangeRecordDetailsCallback extends RequestWrapper<QueryExchangeDetailsResp> {
    private final ExchangeRecordActivity activity;

    ExchangeRecordDetailsCallback(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryExchangeDetailsResp resp) {
        activity.records.clear();
        if (resp.getQueryExchangeDetails() != null) {
            activity.records.addAll(resp.getQueryExchangeDetails());
        }
        activity.hasMore = resp.getQueryExchangeDetails() != null && resp.getQueryExchangeDetails().size() >= activity.pageSize;
        activity.adapter = new ExchangeRecordAdapter(activity, activity.records);
        activity.lvRecord.setAdapter(activity.adapter);
        activity.tvNotice.setVisibility(activity.records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
