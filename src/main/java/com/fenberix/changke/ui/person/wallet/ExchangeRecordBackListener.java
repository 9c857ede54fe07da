package com.fenberix.changke.ui.person.wallet;

import android.view.View;

/** Toolbar back of ExchangeRecordActivity: closes the exchange records. */
class ExchangeRecordBackListener implements View.OnClickListener {
    private final ExchangeRecordActivity activity;

    ExchangeRecordBackListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
