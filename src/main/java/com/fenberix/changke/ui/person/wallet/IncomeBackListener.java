package com.fenberix.changke.ui.person.wallet;

import android.view.View;

/** Toolbar back of MyIncomeActivity: closes the income screen. */
class IncomeBackListener implements View.OnClickListener {
    private final MyIncomeActivity activity;

    IncomeBackListener(MyIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
