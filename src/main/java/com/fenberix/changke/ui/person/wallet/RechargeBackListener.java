package com.fenberix.changke.ui.person.wallet;

import android.view.View;

/** Toolbar back of RechargeActivity: closes the recharge records. */
class RechargeBackListener implements View.OnClickListener {
    private final RechargeActivity activity;

    RechargeBackListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
