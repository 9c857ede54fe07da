package com.fenberix.changke.ui.person.wallet;

import android.view.View;

/** Toolbar back of MyAccountActivity: closes the account screen. */
class BackClickListener implements View.OnClickListener {
    private final MyAccountActivity activity;

    BackClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
