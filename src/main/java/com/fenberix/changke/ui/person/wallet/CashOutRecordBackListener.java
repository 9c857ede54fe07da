package com.fenberix.changke.ui.person.wallet;

import android.view.View;

/** Toolbar back of CashOutRecordActivity: closes the withdrawal records. */
class CashOutRecordBackListener implements View.OnClickListener {
    private final CashOutRecordActivity activity;

    CashOutRecordBackListener(CashOutRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
