package com.fenberix.changke.ui.person.wallet;

import android.view.View;

import com.fenberix.changke.network.http.RequestWrapper;
import com.fenberix.changke.network.http.currency.QueryExtractDetailsResp;
import com.fenberix.changke.ui.person.adapter.CashOutRecordAdapter;

/** The first page of withdrawal records: fills the list, or shows the notice when there is none. A full page means more may follow. */
class CashOutRecordDetailsCallback extends RequestWrapper<QueryExtractDetailsResp> {
    private final CashOutRecordActivity activity;

    CashOutRecordDetailsCallback(CashOutRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryExtractDetailsResp resp) {
        activity.details.clear();
        if (resp.getQueryExtractDetails() != null) {
            activity.details.addAll(resp.getQueryExtractDetails());
        }
        activity.hasMore = resp.getQueryExtractDetails() != null && resp.getQueryExtractDetails().size() >= activity.pageSize;
        activity.adapter = new CashOutRecordAdapter(activity, activity.details);
        activity.lvCashout.setAdapter(activity.adapter);
        activity.tvNotice.setVisibility(activity.details.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFinishAfter() {
        activity.dialog.dismiss();
    }
}
