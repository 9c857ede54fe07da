package com.fenberix.changke.ui.person.wallet;

import android.view.View;

/** Toolbar back of ExchangeActivity: closes the exchange screen. */
class ExchangeBackListener implements View.OnClickListener {
    private final ExchangeActivity activity;

    ExchangeBackListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
