package com.fenberix.changke.ui.person.setting;

import android.view.View;

/**
 * The feedback screen's toolbar arrow: leaves as the back key does.
 */
class FeedBackBackListener implements View.OnClickListener {
    private final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
