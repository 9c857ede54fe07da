package com.fenberix.changke.ui.person.wallet;

import android.view.View;

/** Toolbar back of CashActivity: closes the withdrawal screen. */
class CashActivityBackListener implements View.OnClickListener {
    private final CashActivity activity;

    CashActivityBackListener(CashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
